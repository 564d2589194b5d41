/*
 * Declaration mirror for a constructor: an executable declaration limited by a constructor check
 * to model methods that are constructors, with visitors routed to their constructor case.
 */
package oracle.j2ee.ws.tools.metadata.mirror.declaration;

import com.sun.mirror.declaration.ConstructorDeclaration;
import com.sun.mirror.util.DeclarationVisitor;

import oracle.javatools.parser.java.v2.model.JavaMethod;

/**
 * A constructor declaration declares a constructor of a class.
 * 
 */
public class ConstructorDeclarationImpl extends ExecutableDeclarationImpl
    implements ConstructorDeclaration
{
  public ConstructorDeclarationImpl(JavaMethod jotMethod)
  {
    super(jotMethod);

    // Methods are rejected. DeclarationFactory sends them to MethodDeclarationImpl instead.
    if (!jotMethod.isConstructor()) 
    {
      throw new IllegalArgumentException("Illegal type; (must be a constructor)");
    }
  }

  /**
   * Accept a visitor to visit this constructor declaration.
   * 
   * @param v -
   *          the visitor
   */
  @Override
  public void accept(DeclarationVisitor v)
  {
    System.out.println("ConstructorDeclarationImpl.accept");

    // Routes the visitor to its constructor case instead of the inherited one.
    v.visitConstructorDeclaration(this);
  }
}
