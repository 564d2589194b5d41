/*
 * Declaration mirror for an annotation type. It builds on the interface declaration and is
 * narrowed by a constructor check and by the element type of getMethods. Visitors are sent to
 * their annotation type case.
 */
package oracle.j2ee.ws.tools.metadata.mirror.declaration;

import com.sun.mirror.declaration.AnnotationTypeDeclaration;
import com.sun.mirror.declaration.AnnotationTypeElementDeclaration;
import com.sun.mirror.util.DeclarationVisitor;

import java.util.Collection;

import oracle.javatools.parser.java.v2.model.JavaType;

/**
 * An annotation type declaration declares an annotation type. An example is
 * the declaration of public @interface Tag { String name(); int count() default 1; }
 * 
 */
public class AnnotationTypeDeclarationImpl extends InterfaceDeclarationImpl
    implements AnnotationTypeDeclaration
{
  public AnnotationTypeDeclarationImpl(JavaType jotAnnotation)
  {
    // The interface check runs first, so a class fails with its message.
    super(jotAnnotation);

    // Example: public @interface Tag passes both checks, while a plain interface passes the
    // interface check and fails here.
    if (!jotAnnotation.isAnnotation()) 
    {
      throw new IllegalArgumentException("Illegal type; (must be an annotation)");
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
    System.out.println("AnnotationTypeDeclarationImpl.accept");

    // Overrides the inherited accept so that a visitor is routed to visitAnnotationTypeDeclaration
    // instead.
    v.visitAnnotationTypeDeclaration(this);
  }

  /**
   * Return the annotation type elements of this annotation type. DeclarationFactory wraps each
   * method of an annotation type as an element.
   * 
   * @return the annotation type elements
   */
  @Override
  @SuppressWarnings("unchecked")
  public Collection<AnnotationTypeElementDeclaration> getMethods()
  {
    // The cast is unchecked, so an item of any other type would only fail with ClassCastException
    // where a caller reads it as an element declaration.
    return (Collection<AnnotationTypeElementDeclaration>) super.getMethods();
  }
}
