/*
 * Type mirror for void, recognised by its raw name rather than by a model flag.
 */
package oracle.j2ee.ws.tools.metadata.mirror.type;

import com.sun.mirror.type.VoidType;
import com.sun.mirror.util.TypeVisitor;

import oracle.j2ee.ws.common.processor.modeler.ModelerConstants;
import oracle.javatools.parser.java.v2.model.JavaType;

/**
 * The pseudo-type void, the return type of a method that returns no value.
 */
public class VoidTypeImpl extends TypeMirrorImpl
    implements VoidType
{
    public VoidTypeImpl(JavaType jotType)
    {
        super(jotType);
        if (!isVoidType(jotType))
        {
            throw new IllegalArgumentException("Illegal type; " + "(must be void)");
        }
    }

    @Override
    public void accept(TypeVisitor visitor) {
        System.out.println("VoidTypeImpl.accept");
        visitor.visitVoidType(this);
    }

    public static boolean isVoidType(JavaType jotType)
    {
        // Calling equals on the constant means a null raw name gives false instead of throwing,
        // and only the exact name void matches.
        return ModelerConstants.VOID_CLASSNAME.equals(jotType.getRawName());
    }
}
