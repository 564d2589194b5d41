package oracle.j2ee.ws.tools.metadata.mirror.type;

import com.sun.mirror.type.ArrayType;
import com.sun.mirror.type.PrimitiveType;
import com.sun.mirror.type.TypeMirror;
import com.sun.mirror.util.TypeVisitor;

import oracle.javatools.parser.java.v2.model.JavaType;

public class ArrayTypeImpl extends ReferenceTypeImpl
                             implements ArrayType
{
    public ArrayTypeImpl(JavaType jotType)
    {
        super(jotType);
        // Runs after ReferenceTypeImpl's checks have passed.
        if (!jotType.isArray())
        {
            throw new IllegalArgumentException("Illegal type; " + "(must be an array)");
        }
    }

    @Override
    public void accept(TypeVisitor visitor) { 
        System.out.println("ArrayTypeImpl.accept");
        visitor.visitArrayType(this);
    }
    
    public TypeMirror getComponentType()
    {
        JavaType javaType = (JavaType)getWrappedJavaElement();
        return TypeMirrorFactory.newTypeMirror(javaType.getComponentType());
    }
    
    /**
     * Returns the array type in signature form.
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

		// Example: a superclass form of "java.lang.String[][]" gives two "[" and leaves ndx at 15,
		// so the substring is "java.lang.String" and the result is "[[Ljava.lang.String;".
		String tmp = super.toString(); // Get superclass rep.
		int ndx = tmp.length()-1;
		while (tmp.charAt(ndx) == ']')
		{
			sb.append("[");

			// Skip the "[]" of this dimension in the rep from superclass.
			ndx -= 2;
		}

		// Signature of the innermost component type.
		TypeMirror cmpt = getComponentType();
		while (cmpt instanceof ArrayType)
		    cmpt = ((ArrayType) cmpt).getComponentType();
		// Primitive components take their one-letter code, so "int[][]" gives "[[I". Any other
		// component is written as "L" + name + ";".
		if (cmpt instanceof PrimitiveType)
		{
		    sb.append(PrimitiveTypeImpl.nameToSignature((PrimitiveType) cmpt));
		}
		else
		{
		    sb.append("L").append(tmp.substring(0, ndx+1)).append(";");
		}

        return sb.toString();
    }
}
