package oracle.j2ee.ws.tools.metadata.mirror.declaration;

import com.sun.mirror.declaration.FieldDeclaration;
import com.sun.mirror.type.TypeMirror;
import com.sun.mirror.util.DeclarationVisitor;

import oracle.j2ee.ws.tools.metadata.mirror.type.TypeMirrorFactory;
import oracle.javatools.parser.java.v2.model.JavaField;

/**
 * A field declaration declares a field, including enum constants. An example is
 * the field FIELD in class JClass: class JClass { public static final int FIELD =
 * 12345; }
 * 
 * 
 */
public class FieldDeclarationImpl extends MemberDeclarationImpl implements
    FieldDeclaration
{
  public FieldDeclarationImpl(JavaField jotField)
  {
    super(jotField);
  }

  /**
   * Return the constant value expression that initializes this field as a
   * string, or null if this field has no constant value. If the value is
   * itself a field, its name is returned.
   * 
   * @return the constant value expression of this field, or null
   */
  public String getConstantExpression()
  {
    // A constant that refers to another field yields that field's name: for int A = B the result
    // is "B". Other values use toString, so 12345 becomes "12345". A field with no constant gives
    // null.
    JavaField javaField = (JavaField) getWrappedJavaElement();
    Object val = javaField.getConstantValue();
    if( val instanceof JavaField )
    {
      return ((JavaField) val).getName();
    }
    else if( val != null)
    {
      return val.toString();
    }
    else
    {
      return null;
    }
  }

  /**
   * Return the constant value of this field, or null if this field is not a
   * constant. If the value is itself a field, its name is returned.
   * 
   * @return the constant value of this field, or null if this field is not a
   *         constant
   */
  public Object getConstantValue()
  {
    JavaField javaField = (JavaField) getWrappedJavaElement();
    Object val = javaField.getConstantValue();
    // As in getConstantExpression, a reference to another field comes back as that field's name
    // String, not its value. The runtime type of the result therefore depends on the initializer.
    if( val instanceof JavaField )
    {
      return ((JavaField) val).getName();
    }
    return val;
  }

  /**
   * Return the type of this field.
   * 
   * @return the type of this field
   */
  public TypeMirror getType()
  {
    JavaField javaField = (JavaField) getWrappedJavaElement();
    
    return TypeMirrorFactory.newTypeMirror( javaField.getResolvedType() );
  }

  /**
   * Accept a visitor to visit this field declaration.
   * 
   * @param v -
   *          the visitor
   */
  @Override
  public void accept(DeclarationVisitor v)
  {
    System.out.println("FieldDeclarationImpl.accept");

    v.visitFieldDeclaration(this);
  }

}
