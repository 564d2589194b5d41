/*
 * Routes a model type down a chain of tests, with each entry point handling one level.
 * newTypeMirror splits off void, primitives and wildcards; newReferenceType splits off arrays and
 * type variables; newDeclaredType separates interfaces from classes; the last two separate
 * annotation types and enums. Callers that already know the level may enter further down the
 * chain.
 */
package oracle.j2ee.ws.tools.metadata.mirror.type;

import com.sun.mirror.type.ClassType;
import com.sun.mirror.type.DeclaredType;
import com.sun.mirror.type.InterfaceType;
import com.sun.mirror.type.ReferenceType;
import com.sun.mirror.type.TypeMirror;
import com.sun.mirror.type.TypeVariable;

import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaTypeVariable;

/**
 * Builds type mirrors from parser model types, picking the narrowest mirror for each type. A new
 * mirror is built on every call, and a null input gives null at every entry point.
 */
public class TypeMirrorFactory
{
  public static TypeMirror newTypeMirror(JavaType javaType)
  {
    if(javaType != null) {
      // Void is tested before isPrimitive, so it always becomes a VoidTypeImpl. Example: int
      // becomes a PrimitiveTypeImpl, and java.util.List<String> falls through to newReferenceType.
      if(VoidTypeImpl.isVoidType(javaType)) {
        return new VoidTypeImpl(javaType);
      } else if(javaType.isPrimitive()) {
        return new PrimitiveTypeImpl(javaType);
      } else if(WildcardTypeImpl.isWildcardType(javaType)) {
        return new WildcardTypeImpl(javaType);
      } else
        return newReferenceType(javaType);
    } else
      return null;
  }

  public static ReferenceType newReferenceType(JavaType javaType)
  {
    if(javaType != null) {
      // Example: String[] is tested first as an array, whatever its component. T from class Box<T>
      // is a JavaTypeVariable and goes to newTypeVariable.
      if(javaType.isArray()) {
        return new ArrayTypeImpl(javaType);
      } else if(TypeVariableImpl.isTypeVariableType(javaType)) {
        // The cast holds because isTypeVariableType tested for JavaTypeVariable.
        return newTypeVariable((JavaTypeVariable)javaType);
      } else
        return newDeclaredType(javaType);
    } else
      return null;
  }

  /**
   * Annotation types are interfaces, so they are split off inside newInterfaceType, as enums are
   * inside newClassType.
   */
  public static DeclaredType newDeclaredType(JavaType javaType)
  {
    if(javaType != null) {
      if(javaType.isInterface()) {
        return newInterfaceType(javaType);
      } else
        return newClassType(javaType);
    } else
      return null;
  }

  public static InterfaceType newInterfaceType(JavaType javaType)
  {
    if(javaType != null) {
      // Example: Deprecated becomes an AnnotationTypeImpl and Runnable an InterfaceTypeImpl.
      if(javaType.isAnnotation()) {
        return new AnnotationTypeImpl(javaType);
      } else
        return new InterfaceTypeImpl(javaType);
    } else
      return null;
  }

  public static ClassType newClassType(JavaType javaType)
  {
    if(javaType != null) {
      // Example: an enum such as Thread.State becomes an EnumTypeImpl, and Object a ClassTypeImpl.
      if(javaType.isEnum()) {
        return new EnumTypeImpl(javaType);
      } else
        return new ClassTypeImpl(javaType);
    } else
      return null;
  }

  public static TypeVariable newTypeVariable(JavaTypeVariable typeVariable)
  {
    if(typeVariable == null)
      return null;

    return new TypeVariableImpl(typeVariable);
  }
}
