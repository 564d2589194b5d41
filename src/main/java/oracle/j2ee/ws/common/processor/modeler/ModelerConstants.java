/*
 * Source spellings of the eight primitive types and void, compared against a model type's raw
 * name.
 */
package oracle.j2ee.ws.common.processor.modeler;

/**
 * Names of the primitive types and void, as they are written in source.
 */
public interface ModelerConstants
{
  public static final String BOOLEAN_CLASSNAME = "boolean";
  public static final String BYTE_CLASSNAME = "byte";
  public static final String CHAR_CLASSNAME = "char";
  public static final String SHORT_CLASSNAME = "short";
  public static final String INT_CLASSNAME = "int";
  public static final String LONG_CLASSNAME = "long";
  public static final String FLOAT_CLASSNAME = "float";
  public static final String DOUBLE_CLASSNAME = "double";
  /**
   * VoidTypeImpl.isVoidType matches a type's raw name against this to tell void apart from all
   * other types.
   */
  public static final String VOID_CLASSNAME = "void";
}
