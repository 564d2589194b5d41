/*
 * Stand-in for the parser model: only the members that this project calls.
 * JavacModel implements it over the JDK's own compiler.
 */
package oracle.javatools.parser.java.v2.model;

/**
 * The parsed program.
 */
public interface JavaModel
{
  /** The class of the given qualified source name, or null if the model has none. */
  JavaClass getJavaClass(String name);
}
