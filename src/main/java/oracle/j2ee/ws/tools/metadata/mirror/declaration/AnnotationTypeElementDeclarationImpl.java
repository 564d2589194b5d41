/*
 * Declaration mirror for one element of an annotation type: a method declaration limited to
 * methods whose owning class is an annotation. It adds the element's default value and reports the
 * annotation type as the declaring type.
 */
package oracle.j2ee.ws.tools.metadata.mirror.declaration;

import com.sun.mirror.declaration.AnnotationTypeDeclaration;
import com.sun.mirror.declaration.AnnotationTypeElementDeclaration;
import com.sun.mirror.declaration.AnnotationValue;
import com.sun.mirror.util.DeclarationVisitor;

import oracle.javatools.parser.java.v2.model.JavaMethod;

/**
 * An annotation type element declares an element of an annotation type. An
 * example is the element count in public @interface Tag { int count() default 1; }
 * 
 */
public class AnnotationTypeElementDeclarationImpl extends MethodDeclarationImpl
    implements AnnotationTypeElementDeclaration
{
  public AnnotationTypeElementDeclarationImpl(JavaMethod jotMethod)
  {
    super(jotMethod);

    // Checked after the superclass constructor has wrapped the method, so a method of a plain
    // class or interface is rejected here.
    if (!jotMethod.getOwningClass().isAnnotation()) 
    {
      throw new IllegalArgumentException("Illegal type; (must be an annotation type element)");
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
    System.out.println("AnnotationTypeElementDeclarationImpl.accept");

    v.visitAnnotationTypeElementDeclaration(this);
  }

  /**
   * Return the default value of this element, or null if this element has no
   * default.
   * 
   * @return the default value of this element, or null
   */
  public AnnotationValue getDefaultValue()
  {
    JavaMethod javaMethod = (JavaMethod) getWrappedJavaElement();
    // Example: for int count() default 1 the model gives 1, which is wrapped as a value whose
    // toString is 1. For an element with no default, the null is passed on as null rather than
    // wrapped.
    Object value = javaMethod.getDefaultValue();
    if (value != null)
    {
      return new AnnotationValueImpl(value);
    }

    return null;
  }

  /**
   * Return the declaration of the annotation type that declares this element.
   * 
   * @return the declaration of the annotation type
   */
  @Override
  public AnnotationTypeDeclaration getDeclaringType()
  {
    JavaMethod javaMethod = (JavaMethod) getWrappedJavaElement();

    // The constructor proved that the owning class is an annotation, so this always hands the
    // factory an annotation type.
    return DeclarationFactory.newAnnotationTypeDeclaration(javaMethod.getOwningClass());
  }
}
