/*
 * Wraps one raw model value and converts it lazily. getValue maps model types, fields, annotations
 * and lists to their mirror forms on each call, and toString renders the converted value in source
 * syntax. Lists nest, with each item wrapped in its own AnnotationValueImpl, so arrays of
 * annotations convert item by item.
 */
package oracle.j2ee.ws.tools.metadata.mirror.declaration;

import com.sun.mirror.declaration.AnnotationValue;
import com.sun.mirror.declaration.EnumConstantDeclaration;
import com.sun.mirror.type.TypeMirror;
import com.sun.mirror.util.SourcePosition;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import oracle.j2ee.ws.tools.metadata.mirror.type.TypeMirrorFactory;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaField;
import oracle.javatools.parser.java.v2.model.JavaType;

/**
 * The value of an annotation type element, written in an annotation or given
 * as the element's default. It wraps the value as the model gives it.
 * 
 */
public class AnnotationValueImpl implements AnnotationValue
{
  /**
   * The model value, kept unchanged. Every call to getValue converts it afresh, so repeated calls
   * return new mirrors.
   */
  private Object myValue;

  public AnnotationValueImpl(Object jotValue)
  {
    myValue = jotValue;
  }

  /**
   * Return the value: a boxed primitive or a String, a TypeMirror for a class
   * literal, an EnumConstantDeclaration for an enum constant, an
   * AnnotationMirror for an annotation, or a Collection of AnnotationValues
   * for an array.
   * 
   * @return the value
   */
  public Object getValue()
  {
    // The checks go by model class. Anything else, such as an Integer or a String, falls through
    // unchanged.
    if (myValue instanceof JavaType)
    {
      return TypeMirrorFactory.newTypeMirror((JavaType) myValue);
    }
    else if (myValue instanceof JavaField)
    {
      return DeclarationFactory.newEnumConstantDeclaration((JavaField) myValue);
    }
    else if (myValue instanceof JavaAnnotation)
    {
      return new AnnotationMirrorImpl((JavaAnnotation) myValue);
    }
    else if (myValue instanceof List)
    {
      Collection<AnnotationValue> values = new Vector<AnnotationValue>();
      // Example: a model list [1, 2] becomes a Collection of two AnnotationValueImpl objects
      // wrapping 1 and 2, not the Integers themselves.
      Iterator iter = ((List) myValue).iterator();
      while (iter.hasNext())
      {
        values.add( new AnnotationValueImpl(iter.next()) );
      }
      return values;
    }

    return myValue;
  }

  /**
   * The model keeps no position for a value, so this returns null.
   */
  public SourcePosition getPosition()
  {
    return null;
  }

  /**
   * Return the value as it would be written in source: "text", 'c', 12,
   * java.lang.String.class, Color.RED, @Tag(name = "x") or {1, 2}.
   */
  @Override
  public String toString()
  {
    Object value = getValue();
    if (value instanceof String)
    {
      // Example: the String widget prints as "widget".
      return "\"" + value + "\"";
    }
    else if (value instanceof Character)
    {
      return "'" + value + "'";
    }
    else if (value instanceof TypeMirror)
    {
      // The mirror's string form is that of its model type, so this prints the model's name for
      // the type followed by .class.
      return value + ".class";
    }
    else if (value instanceof EnumConstantDeclaration)
    {
      EnumConstantDeclaration constant = (EnumConstantDeclaration) value;
      // Example: the constant RED declared in com.acme.Color prints as com.acme.Color.RED, using
      // the qualified name of the declaring type.
      return constant.getDeclaringType().getQualifiedName() + "." + constant.getSimpleName();
    }
    else if (value instanceof Collection)
    {
      StringBuffer sb = new StringBuffer("{");
      Iterator iter = ((Collection) value).iterator();
      while (iter.hasNext())
      {
        // Each item is an AnnotationValueImpl, so appending it calls this method recursively. A
        // list of 1 and 2 gives {1, 2}, and an empty list gives {}.
        sb.append(iter.next());
        if (iter.hasNext())
          sb.append(", ");
      }
      return sb.append("}").toString();
    }

    // Numbers and booleans print as their wrappers do, an annotation mirror prints its model
    // annotation's form, and null prints as null.
    return String.valueOf(value);
  }
}
