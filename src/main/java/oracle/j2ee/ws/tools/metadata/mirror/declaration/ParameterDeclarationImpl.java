/*
 * Adapts a parser variable, used as a method parameter, to Mirror's ParameterDeclaration. getType
 * converts the variable's resolved type through TypeMirrorFactory, and accept prints a trace line
 * before calling the visitor's parameter callback.
 */
package oracle.j2ee.ws.tools.metadata.mirror.declaration;

import com.sun.mirror.declaration.ParameterDeclaration;
import com.sun.mirror.type.TypeMirror;
import com.sun.mirror.util.DeclarationVisitor;

import oracle.j2ee.ws.tools.metadata.mirror.type.TypeMirrorFactory;
import oracle.javatools.parser.java.v2.model.JavaVariable;

public class ParameterDeclarationImpl extends DeclarationImpl 
    implements ParameterDeclaration
{
    public ParameterDeclarationImpl(JavaVariable jotVariable) {
         super(jotVariable);
    }

    public TypeMirror getType() {
        JavaVariable javaVariable = (JavaVariable)getWrappedJavaElement();
        return TypeMirrorFactory.newTypeMirror(javaVariable.getResolvedType());
    }

    @Override
    public void accept(DeclarationVisitor v) {
        System.out.println("ParameterDeclarationImpl.accept");
        v.visitParameterDeclaration(this);
    }
}
