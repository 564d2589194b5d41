/*
 * Mirror AnnotationType over a parser type. The constructor first runs the InterfaceTypeImpl
 * checks through super, so the parser must report the type as both an interface and an annotation.
 * getDeclaration builds an AnnotationTypeDeclaration on the first call and stores it in the
 * inherited myDeclaration for later calls.
 */
package oracle.j2ee.ws.tools.metadata.mirror.type;

import com.sun.mirror.declaration.AnnotationTypeDeclaration;
import com.sun.mirror.type.AnnotationType;
import com.sun.mirror.util.TypeVisitor;

import oracle.j2ee.ws.tools.metadata.mirror.declaration.DeclarationFactory;
import oracle.javatools.parser.java.v2.model.JavaType;

public class AnnotationTypeImpl extends InterfaceTypeImpl
                                  implements AnnotationType
{
    public AnnotationTypeImpl(JavaType jotType)
    {
        super(jotType);
        if (!jotType.isAnnotation())
        {
            throw new IllegalArgumentException("Illegal type; " + "(must be an annotation)");
        }
    }

    @Override
    public void accept(TypeVisitor visitor) {
        System.out.println("AnnotationTypeImpl.accept");
        visitor.visitAnnotationType(this);
    }

    @Override
    public AnnotationTypeDeclaration getDeclaration()
    {
        if (myDeclaration != null)
        {
            return (AnnotationTypeDeclaration) myDeclaration;
        }

        AnnotationTypeDeclaration decl = null;
        JavaType javaType = (JavaType)getWrappedJavaElement();
        // Unlike the class, enum and interface variants, this passes the wrapped type itself
        // rather than its resolved type.
        decl = DeclarationFactory.newAnnotationTypeDeclaration(javaType);
        myDeclaration = decl;
        return decl;
    }

}
