/*
 * Type mirror base for the reference kinds. Its constructor rejects primitives and void after the
 * base constructor has wrapped the type.
 */
package oracle.j2ee.ws.tools.metadata.mirror.type;

import com.sun.mirror.type.ReferenceType;
import com.sun.mirror.util.TypeVisitor;

import oracle.javatools.parser.java.v2.model.JavaType;

/**
 * A reference type: a class, interface, array or type variable. Primitives and void are rejected.
 */
public class ReferenceTypeImpl extends TypeMirrorImpl
    implements ReferenceType
{
    public ReferenceTypeImpl(JavaType jotType)
    {
        super(jotType);
        // Subclasses such as TypeVariableImpl run this check before their own, so a void or
        // primitive type fails with this message first.
        if (jotType.isPrimitive() || VoidTypeImpl.isVoidType(jotType))
        {
            throw new IllegalArgumentException("Illegal type; " + "(cannot be primitive or void)");
        }
    }

    @Override
    public void accept(TypeVisitor visitor) {
        System.out.println("ReferenceTypeImpl.accept");
        visitor.visitReferenceType(this);
    }
}
