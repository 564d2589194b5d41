/*
 * Stand-in for the parser model: only the members that this project calls.
 * JavacModel implements it over the JDK's own compiler.
 */
package oracle.javatools.parser.java.v2.model;

import java.io.File;

public interface SourceElement
{
  File getFile();

  /** The line of the element's start, from 1. */
  int getLine();

  /** The column of the element's start, from 1. */
  int getColumn();
}
