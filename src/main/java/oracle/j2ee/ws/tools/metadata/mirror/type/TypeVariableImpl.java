/*
 * Type mirror for a type variable such as T in class Box<T>, accepted only when the model type is
 * a JavaTypeVariable. Its declaration is the type parameter that introduces it.
 */
package oracle.j2ee.ws.tools.metadata.mirror.type;

import com.sun.mirror.declaration.TypeParameterDeclaration;
import com.sun.mirror.type.TypeVariable;
import com.sun.mirror.util.TypeVisitor;

import oracle.j2ee.ws.tools.metadata.mirror.declaration.DeclarationFactory;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaTypeVariable;

/**
 * A type variable, declared by a type parameter of a type, method or constructor.
 */
public class TypeVariableImpl extends ReferenceTypeImpl
    implements TypeVariable
{
    public TypeVariableImpl(JavaType jotType)
    {
        super(jotType);
        // Runs after the reference type check, so a model type that is neither primitive nor void,
        // but is not a type variable, fails here.
        if (!isTypeVariableType(jotType))
        {
            throw new IllegalArgumentException("Illegal type; " + "(must be a type variable)");
        }
    }

    @Override
    public void accept(TypeVisitor visitor) {
        System.out.println("TypeVariableImpl.accept");
        visitor.visitTypeVariable(this);
    }

    public TypeParameterDeclaration getDeclaration()
    {
        // The cast holds because the constructor allowed only a JavaTypeVariable. The factory is
        // asked on every call, and the inherited myDeclaration field is not used.
        JavaTypeVariable javaType = (JavaTypeVariable)getWrappedJavaElement();
        return DeclarationFactory.newTypeParameterDeclaration(javaType);
    }

    public static boolean isTypeVariableType(JavaType jotType)
    {
        return jotType instanceof JavaTypeVariable;
    }
}
