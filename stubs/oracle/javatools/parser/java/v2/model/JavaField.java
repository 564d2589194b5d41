/*
 * Stand-in for the parser model: only the members that this project calls.
 * JavacModel implements it over the JDK's own compiler.
 */
package oracle.javatools.parser.java.v2.model;

public interface JavaField extends JavaMember, JavaVariable
{
  boolean isEnumConstant();

  /** The compile-time constant value, or null when the field is no constant. */
  Object getConstantValue();
}
