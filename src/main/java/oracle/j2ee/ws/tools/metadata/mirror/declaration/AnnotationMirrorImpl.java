/*
 * Annotation mirror over a model annotation. The type, the written element values and the source
 * position are read from the wrapped element on every call. Each call builds fresh wrappers
 * through TypeMirrorFactory, DeclarationFactory and AnnotationValueImpl.
 */
package oracle.j2ee.ws.tools.metadata.mirror.declaration;

import com.sun.mirror.declaration.AnnotationMirror;
import com.sun.mirror.declaration.AnnotationTypeElementDeclaration;
import com.sun.mirror.declaration.AnnotationValue;
import com.sun.mirror.type.AnnotationType;
import com.sun.mirror.util.SourcePosition;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.j2ee.ws.tools.metadata.mirror.MirrorApiImpl;
import oracle.j2ee.ws.tools.metadata.mirror.type.TypeMirrorFactory;
import oracle.j2ee.ws.tools.metadata.mirror.util.SourcePositionImpl;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaMethod;

/**
 * An annotation mirror represents an annotation as it is written in the
 * source, such as @Tag(name = "widget"). Its toString is the model
 * annotation's form.
 * 
 */
public class AnnotationMirrorImpl extends MirrorApiImpl implements AnnotationMirror
{
  public AnnotationMirrorImpl(JavaAnnotation jotAnnotation)
  {
    super(jotAnnotation);
  }

  /**
   * Return the type of this annotation.
   * 
   * @return the type of this annotation
   */
  public AnnotationType getAnnotationType()
  {
    JavaAnnotation javaAnnotation = (JavaAnnotation) getWrappedJavaElement();

    // The resolved type of an annotation answers isAnnotation, so newInterfaceType builds the
    // AnnotationTypeImpl that this cast expects.
    return (AnnotationType) TypeMirrorFactory.newInterfaceType(javaAnnotation.getResolvedType());
  }

  /**
   * Return the values of this annotation's elements, in the order they are
   * written. Elements left to their defaults are not included.
   * 
   * @return the values of this annotation's elements
   */
  public Map<AnnotationTypeElementDeclaration, AnnotationValue> getElementValues()
  {
    JavaAnnotation javaAnnotation = (JavaAnnotation) getWrappedJavaElement();

    // A LinkedHashMap keeps the model's argument order, so @Tag(name = "x", count = 2) yields name
    // before count. When nothing is written, as in @Tag relying on all its defaults, the map is
    // empty.
    Map<AnnotationTypeElementDeclaration, AnnotationValue> results = 
      new LinkedHashMap<AnnotationTypeElementDeclaration, AnnotationValue>();
    Iterator<Map.Entry<JavaMethod, Object>> iter = 
      javaAnnotation.getArguments().entrySet().iterator();
    while (iter.hasNext())
    {
      Map.Entry<JavaMethod, Object> entry = iter.next();
      // Values stay in model form inside AnnotationValueImpl and are converted to mirrors only
      // when getValue is called on each one.
      results.put( DeclarationFactory.newAnnotationTypeElementDeclaration(entry.getKey()),
                   new AnnotationValueImpl(entry.getValue()) );
    }

    return results;
  }

  /**
   * Return the position of this annotation, or null if it has no source
   * position, as when it is nested in another annotation's value.
   * 
   * @return the position of this annotation, or null
   */
  public SourcePosition getPosition()
  {
    JavaAnnotation javaAnnotation = (JavaAnnotation) getWrappedJavaElement();

    // The position comes from the model's source element, which supplies the file, line and
    // column.
    if (javaAnnotation.getSourceElement() != null)
      return new SourcePositionImpl(javaAnnotation.getSourceElement());
    else
      return null;
  }
}
