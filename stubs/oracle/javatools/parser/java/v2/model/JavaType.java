/*
 * Stand-in for the parser model: only the members that this project calls.
 * JavacModel implements it over the JDK's own compiler.
 */
package oracle.javatools.parser.java.v2.model;

import java.util.Collection;

/**
 * A type, as declared or as used. toString() gives its qualified source form.
 */
public interface JavaType extends JavaMember
{
  /** True for interfaces and annotation types. */
  boolean isInterface();

  boolean isAnnotation();

  boolean isEnum();

  boolean isPrimitive();

  boolean isArray();

  /** The erased qualified name: java.util.List, int, void. */
  String getRawName();

  Collection<JavaField> getDeclaredFields();

  /** The methods declared in the source, constructors left out. */
  Collection<JavaMethod> getDeclaredMethods();

  Collection<JavaMethod> getDeclaredConstructors();

  Collection<JavaClass> getClasses();

  JavaPackage getPackage();

  boolean hasTypeParameters();

  /** Never null. */
  Collection<JavaTypeVariable> getTypeParameters();

  /** Null for interfaces and java.lang.Object. */
  JavaClass getSuperclass();

  Collection<JavaClass> getInterfaces();

  JavaType getComponentType();

  boolean hasActualTypeArguments();

  Collection<JavaType> getActualTypeArguments();

  /** The declaration of a type use. */
  JavaType getResolvedType();

  boolean isSubtypeOf(JavaType type);
}
