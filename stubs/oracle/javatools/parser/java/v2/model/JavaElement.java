/*
 * Stand-in for the parser model: only the members that this project calls.
 * JavacModel implements it over the JDK's own compiler.
 */
package oracle.javatools.parser.java.v2.model;

public interface JavaElement
{
  /** The element in the parsed source, or null for an element read from a class file. */
  SourceElement getSourceElement();

  /** The java.lang.reflect.Modifier bits of the modifiers that the element has. */
  int getModifiers();
}
