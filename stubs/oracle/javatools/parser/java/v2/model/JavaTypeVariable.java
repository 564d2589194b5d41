/*
 * Stand-in for the parser model: only the members that this project calls.
 * JavacModel implements it over the JDK's own compiler.
 */
package oracle.javatools.parser.java.v2.model;

import java.util.Collection;

public interface JavaTypeVariable extends JavaType
{
  /** The bounds written in the extends clause. */
  Collection<JavaType> getBounds();

  /** The class or method that declares the variable. */
  JavaMember getOwningMember();

  String getQualifiedName();
}
