/*
 * Stand-in for the parser model: only the members that this project calls.
 * JavacModel implements it over the JDK's own compiler.
 */
package oracle.javatools.parser.java.v2.model;

import java.util.Collection;

public interface JavaMethod extends JavaMember
{
  boolean isConstructor();

  JavaType[] getParameterTypes();

  Collection<JavaVariable> getParameters();

  Collection<JavaType> getExceptions();

  boolean isVarargs();

  JavaType getReturnType();

  /** The name and the erased parameter types: run(java.lang.String,int). */
  String getSignature();

  Collection<JavaTypeVariable> getTypeParameters();

  /** The default of an annotation type element, as JavaAnnotation.getArguments gives values. */
  Object getDefaultValue();
}
