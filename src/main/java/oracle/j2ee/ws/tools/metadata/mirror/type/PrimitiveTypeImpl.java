/*
 * Mirror PrimitiveType over a parser type whose primitive flag is set. getKind maps the parser's
 * raw name onto the Kind enum. The static nameToSignature converts a primitive type's printed name
 * into its single-letter JVM descriptor, which ArrayTypeImpl uses to build array signatures.
 */
package oracle.j2ee.ws.tools.metadata.mirror.type;

import com.sun.mirror.type.PrimitiveType;
import com.sun.mirror.util.TypeVisitor;

import java.util.Locale;

import oracle.j2ee.ws.common.processor.modeler.ModelerConstants;
import oracle.javatools.parser.java.v2.model.JavaType;

public class PrimitiveTypeImpl extends TypeMirrorImpl
    implements PrimitiveType
{
    public PrimitiveTypeImpl(JavaType jotType)
    {
        super(jotType);
        if (!jotType.isPrimitive())
        {
            throw new IllegalArgumentException("Illegal type; " + "(must be a primitive)");
        }
    }

    @Override
    public void accept(TypeVisitor visitor) {
        System.out.println("PrimitiveTypeImpl.accept");
        visitor.visitPrimitiveType(this);
    }

    public PrimitiveType.Kind getKind()
    {
        JavaType javaType = (JavaType) getWrappedJavaElement();
        return Kind.valueOf(javaType.getRawName().toUpperCase(Locale.ENGLISH));
    }


    /**
     * @return The signature corresponding to the primitive type.
     */
    public static String nameToSignature(PrimitiveType type)
    {
        // The comparison uses type.toString(), not the raw name, so this relies on the printed
        // form equalling one of the ModelerConstants names.
        String rawName = type.toString();
        if (rawName.equals(ModelerConstants.BOOLEAN_CLASSNAME)) {
            return "Z";
        } else if (rawName.equals(ModelerConstants.BYTE_CLASSNAME)) {
            return "B";
        } else if (rawName.equals(ModelerConstants.CHAR_CLASSNAME)) {
            return "C";
        } else if (rawName.equals(ModelerConstants.SHORT_CLASSNAME)) {
            return "S";
        } else if (rawName.equals(ModelerConstants.INT_CLASSNAME)) {
            return "I";
        } else if (rawName.equals(ModelerConstants.LONG_CLASSNAME)) {
            return "J";
        } else if (rawName.equals(ModelerConstants.FLOAT_CLASSNAME)) {
            return "F";
        } else if (rawName.equals(ModelerConstants.DOUBLE_CLASSNAME)) {
            return "D";
        } else if (rawName.equals(ModelerConstants.VOID_CLASSNAME)) {
            return "V";
        }
        // A name matching none of the constants is returned unchanged instead of as a one-letter
        // code.
        return rawName;
    }

}
