/*
 * Mirror EnumType. Its constructor runs the ClassTypeImpl and DeclaredTypeImpl checks first and
 * then requires the parser's enum flag. getDeclaration builds an EnumDeclaration from the resolved
 * type and caches it in the inherited myDeclaration.
 */
package oracle.j2ee.ws.tools.metadata.mirror.type;

import com.sun.mirror.declaration.EnumDeclaration;
import com.sun.mirror.type.EnumType;
import com.sun.mirror.util.TypeVisitor;

import oracle.j2ee.ws.tools.metadata.mirror.declaration.DeclarationFactory;
import oracle.javatools.parser.java.v2.model.JavaType;

public class EnumTypeImpl extends ClassTypeImpl
                            implements EnumType
{
    public EnumTypeImpl(JavaType jotType)
    {
        super(jotType);
        if (!jotType.isEnum())
        {
            throw new IllegalArgumentException("Illegal type; " + "(must be an enum)");
        }
    }

    @Override
    public void accept(TypeVisitor visitor) { 
        System.out.println("EnumTypeImpl.accept");
        visitor.visitEnumType(this);
    }
    
    @Override
    public EnumDeclaration getDeclaration()
    {
        // The stored value is cast back to EnumDeclaration, which holds as long as only this
        // override fills the cache; a null factory result is rebuilt on the next call.
        if (myDeclaration != null)
        {
            return (EnumDeclaration) myDeclaration;
        }

        EnumDeclaration decl = null;
        JavaType javaType = (JavaType)getWrappedJavaElement();
        decl = DeclarationFactory.newEnumDeclaration(javaType.getResolvedType());
        myDeclaration = decl;
        return decl;        
    }
    
}
