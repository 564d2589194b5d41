/*
 * Wraps a parser type variable as a Mirror TypeParameterDeclaration. Bounds become reference types
 * through TypeMirrorFactory. The owner is the declaration of the member that introduces the
 * variable, obtained from DeclarationFactory.newDeclaration. getBounds and getOwner return null
 * when no element is wrapped, whereas getTypeVariable and toString use the wrapped variable
 * without checking it.
 */
package oracle.j2ee.ws.tools.metadata.mirror.declaration;

import com.sun.mirror.declaration.Declaration;
import com.sun.mirror.declaration.TypeParameterDeclaration;
import com.sun.mirror.type.ReferenceType;
import com.sun.mirror.type.TypeVariable;
import com.sun.mirror.util.DeclarationVisitor;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import oracle.j2ee.ws.tools.metadata.mirror.type.TypeMirrorFactory;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaTypeVariable;

public class TypeParameterDeclarationImpl extends DeclarationImpl
    implements TypeParameterDeclaration
{

    public TypeParameterDeclarationImpl(JavaTypeVariable jotTypeVariable) {
        super(jotTypeVariable);
    }
    
    @Override
    public void accept(DeclarationVisitor v) {
        System.out.println("TypeParameterDeclarationImpl.accept");
        v.visitTypeParameterDeclaration(this);
    }
    
    public Collection<ReferenceType> getBounds() {
        JavaTypeVariable javaTypeVariable = (JavaTypeVariable) getWrappedJavaElement();
        if (javaTypeVariable != null) {
            Collection<ReferenceType> results = new Vector<ReferenceType>();
            Collection bounds = javaTypeVariable.getBounds();
            // A null bounds collection yields an empty Vector, which differs from the null
            // returned when no variable is wrapped at all.
            if (bounds != null) {
                Iterator iter = bounds.iterator();
                while (iter.hasNext()) {
                    JavaType jtype = (JavaType) iter.next();
                    results.add(TypeMirrorFactory.newReferenceType(jtype));
                }
            }
            return results;
        }
        return null;
    }
    
    public Declaration getOwner() {
        JavaTypeVariable javaTypeVariable = (JavaTypeVariable)getWrappedJavaElement();
        if (javaTypeVariable != null) 
            return DeclarationFactory.newDeclaration(javaTypeVariable.getOwningMember());

        return null;
    }

    public TypeVariable getTypeVariable() {
        JavaTypeVariable javaTypeVariable = (JavaTypeVariable)getWrappedJavaElement();
        return TypeMirrorFactory.newTypeVariable(javaTypeVariable);
    }

    @Override
    public String toString() {
        JavaTypeVariable javaTypeVariable = (JavaTypeVariable) getWrappedJavaElement();
        // The printed form is the parser's qualified name of the variable.
        return javaTypeVariable.getQualifiedName();
    }
    
}
