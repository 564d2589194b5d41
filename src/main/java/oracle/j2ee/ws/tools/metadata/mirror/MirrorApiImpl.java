/*
 * Base of the declaration and type mirrors. It holds the one model element it wraps, and its
 * string form, equality and hashing are all based on that element.
 */
package oracle.j2ee.ws.tools.metadata.mirror;

import oracle.javatools.parser.java.v2.model.JavaElement;

/**
 * The root of the mirror implementation: every declaration and type mirror wraps one parser model
 * element. Two mirrors of the same class that wrap equal elements are equal, since the factories
 * build a new wrapper on most calls.
 */
public class MirrorApiImpl
{
  private JavaElement myJavaElement;

  public MirrorApiImpl(JavaElement jotElement)
  {
    myJavaElement = jotElement;
  }

  /**
   * Return the parser model element that this mirror wraps.
   * 
   * @return the wrapped element
   */
  public JavaElement getWrappedJavaElement()
  {
    return myJavaElement;
  }

  /**
   * The wrapped element's form, such as the qualified name of a type.
   */
  @Override
  public String toString()
  {
    return String.valueOf(myJavaElement);
  }

  @Override
  public boolean equals(Object obj)
  {
    // Classes must match exactly, so mirrors of two different classes that wrap the same element
    // are not equal.
    if (obj == null || obj.getClass() != getClass())
      return false;

    JavaElement other = ((MirrorApiImpl) obj).getWrappedJavaElement();
    return myJavaElement == null ? other == null : myJavaElement.equals(other);
  }

  @Override
  public int hashCode()
  {
    // Hashes the element alone, which matches equals: equal mirrors wrap equal elements, and a
    // null element hashes to 0.
    return myJavaElement == null ? 0 : myJavaElement.hashCode();
  }
}
