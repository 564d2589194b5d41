/*
 * Type mirror for a wildcard type argument, accepted only over a JavaWildcardType. Each bound is
 * turned into a reference type mirror through TypeMirrorFactory.
 */
package oracle.j2ee.ws.tools.metadata.mirror.type;

import com.sun.mirror.type.ReferenceType;
import com.sun.mirror.type.WildcardType;
import com.sun.mirror.util.TypeVisitor;

import java.util.Collection;
import java.util.Vector;

import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaWildcardType;

/**
 * A wildcard type argument, such as ? extends Number. Its bounds come back empty where it has none.
 */
public class WildcardTypeImpl extends TypeMirrorImpl
    implements WildcardType
{
    public WildcardTypeImpl(JavaType jotType)
    {
        super(jotType);
        if (!isWildcardType(jotType))
        {
            throw new IllegalArgumentException("Illegal type; " + "(must be a wildcard)");
        }
    }

    @Override
    public void accept(TypeVisitor visitor) {
        System.out.println("WildcardTypeImpl.accept");
        visitor.visitWildcardType(this);
    }

    public Collection<ReferenceType> getUpperBounds()
    {
        JavaWildcardType javaType = (JavaWildcardType)getWrappedJavaElement();
        // Example: ? extends Number gives a collection holding the Number mirror, while ? super
        // Integer and a bare ? give an empty one.
        return toBounds(javaType.getExtendsBound());
    }

    public Collection<ReferenceType> getLowerBounds()
    {
        JavaWildcardType javaType = (JavaWildcardType)getWrappedJavaElement();
        // Example: ? super Integer gives a collection holding the Integer mirror, while ? extends
        // Number gives an empty one.
        return toBounds(javaType.getSuperBound());
    }

    private static Collection<ReferenceType> toBounds(JavaType bound)
    {
        // Holds at most one bound, because each call passes a single bound from the model. A new
        // collection is built on every call, so a caller's changes do not reach the mirror.
        Collection<ReferenceType> bounds = new Vector<ReferenceType>();
        if (bound != null)
        {
            bounds.add(TypeMirrorFactory.newReferenceType(bound));
        }
        return bounds;
    }

    public static boolean isWildcardType(JavaType jotType)
    {
        return jotType instanceof JavaWildcardType;
    }
}
