/*
 * Mirror ClassType over a parser type. Beyond DeclaredTypeImpl's checks, it rejects primitives and
 * interfaces. The declaration and the superclass are each computed on first request and then kept:
 * the declaration in the inherited myDeclaration and the superclass in superClass.
 */
package oracle.j2ee.ws.tools.metadata.mirror.type;

import com.sun.mirror.declaration.ClassDeclaration;
import com.sun.mirror.type.ClassType;
import com.sun.mirror.util.TypeVisitor;

import oracle.j2ee.ws.tools.metadata.mirror.declaration.DeclarationFactory;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaType;

public class ClassTypeImpl extends DeclaredTypeImpl
                             implements ClassType
{
    /**
     * Cache for getSuperclass; null means not computed yet, so a null result from the factory is
     * recomputed on every call.
     */
    private ClassType superClass = null;
    
    public ClassTypeImpl(JavaType jotType)
    {
        super(jotType);
        if (jotType.isPrimitive() || jotType.isInterface())
        {
            throw new IllegalArgumentException("Illegal type; " + "(must be a class)");
        }
    }

    @Override
    public void accept(TypeVisitor visitor) { 
        System.out.println("ClassTypeImpl.accept");
        visitor.visitClassType(this);
    }

    @Override
    public ClassDeclaration getDeclaration()
    {
        if (myDeclaration != null)
        {
            return (ClassDeclaration) myDeclaration;
        }

        ClassDeclaration decl = null;
        // Casts to JavaClass although the constructor accepts any JavaType, so a wrapped type that
        // is not a JavaClass throws ClassCastException here.
        JavaClass javaType = (JavaClass)getWrappedJavaElement();
        decl = DeclarationFactory.newClassDeclaration(javaType.getResolvedType());
        myDeclaration = decl;
        return decl;
    }
    
    public ClassType getSuperclass()
    {
        if (superClass != null)
        {
            return superClass;
        }

        ClassType sup = null;
        JavaType type = (JavaType)getWrappedJavaElement();
        sup = TypeMirrorFactory.newClassType(type.getSuperclass());
        superClass = sup;
        return sup;
    }
    
}
