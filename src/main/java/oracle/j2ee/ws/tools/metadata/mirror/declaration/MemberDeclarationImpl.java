package oracle.j2ee.ws.tools.metadata.mirror.declaration;

import com.sun.mirror.declaration.MemberDeclaration;
import com.sun.mirror.declaration.TypeDeclaration;
import com.sun.mirror.util.DeclarationVisitor;

import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMember;

/**
 * A member declaration does not declare a package or an anonymous class.
 * 
 * 
 */
public class MemberDeclarationImpl extends DeclarationImpl implements
    MemberDeclaration
{
  public MemberDeclarationImpl(JavaMember jotMember)
  {
    super(jotMember);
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
    System.out.println("MemberDeclarationImpl.accept");

    v.visitMemberDeclaration(this);
  }

  /**
   * Return the declaration object for the type that declares this member. For
   * example, the declaring type for the field SampleDb::serialVersionUID is the
   * declaration for SampleDb.
   * 
   * @return the declaring type
   */
  public TypeDeclaration getDeclaringType()
  {
    // A null owner gives null. Otherwise the factory picks an interface, annotation, enum or class
    // declaration and returns its cached instance.
    JavaMember javaMember = (JavaMember) getWrappedJavaElement();

    JavaClass owner = javaMember.getOwningClass();
    if(owner != null)
      return DeclarationFactory.newTypeDeclaration(owner);
    else
      return null;
  }

}
