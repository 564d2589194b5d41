package oracle.j2ee.ws.tools.metadata.mirror.declaration;

import com.sun.mirror.declaration.EnumConstantDeclaration;
import com.sun.mirror.declaration.EnumDeclaration;
import com.sun.mirror.util.DeclarationVisitor;

import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaField;

/**
 * An enum constant declaration declares an enum constant defined by an enum
 * declaration. An example is the constant apple in
 * 
 * enum simpleFruit {apple, tomato, banana } .
 * 
 * The enum constant is wrapped as a JavaField.
 * 
 */
public class EnumConstantDeclarationImpl extends FieldDeclarationImpl implements
    EnumConstantDeclaration
{
  public EnumConstantDeclarationImpl(JavaField jotField)
  {
    super(jotField);

    // The check can only run after the super call. A field that is not an enum constant is
    // rejected, so build through DeclarationFactory, which picks the class.
    if (!jotField.isEnumConstant()) 
    {
      throw new IllegalArgumentException("Illegal type; (must be an enum constant)");
    }
  }

  /**
   * Accept a visitor.
   * 
   * @param v -
   *          the visitor
   */
  @Override
  public void accept(DeclarationVisitor v)
  {
    System.out.println("EnumConstantDeclarationImpl.accept");

    v.visitEnumConstantDeclaration(this);
  }

  /**
   * Return the declaration of the enum type that defines this enum constant.
   * 
   * @return the declaration of the enum type
   */
  @Override
  public EnumDeclaration getDeclaringType()
  {
    JavaField enumConst = (JavaField) getWrappedJavaElement();

    // The owning class of the enum constant is wrapped as an EnumDeclaration.
    JavaClass owner = enumConst.getOwningClass();
    // Goes through the factory, so the cached EnumDeclaration for the owner is returned rather
    // than a new wrapper.
    return DeclarationFactory.newEnumDeclaration(owner);
  }

}
