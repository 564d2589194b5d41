/*
 * Implements annotation objects over source annotations through a dynamic proxy. getProxy creates
 * the proxy, and every call on it lands in invoke. invoke answers the Object and Annotation
 * methods itself and treats any other method name as an element. getValue looks up the element's
 * model value and convert shapes it to the element's return type, recursing for arrays and nested
 * annotations.
 */
package oracle.j2ee.ws.tools.metadata.mirror;

import com.sun.mirror.type.MirroredTypeException;
import com.sun.mirror.type.MirroredTypesException;
import com.sun.mirror.type.TypeMirror;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import oracle.j2ee.ws.tools.metadata.mirror.type.TypeMirrorFactory;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaField;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;

/**
 * Backs an annotation object with a parser model annotation. Each element returns the value
 * written in the source, or the element's default, converted to the element's type. An element
 * of type Class or Class[] throws MirroredTypeException or MirroredTypesException, since the
 * class may not be loadable.
 */
public class MirroredAnnotationProxy implements InvocationHandler
{
  /**
   * The source annotation whose written arguments, and whose type's defaults, answer every element
   * call.
   */
  private JavaAnnotation myAnnotation;
  private Class<? extends Annotation> myAnnotationType;
  /**
   * Passed on so that nested annotation values get proxies defined in the same loader.
   */
  private ClassLoader myClassLoader;

  private MirroredAnnotationProxy(JavaAnnotation jotAnnotation,
      Class<? extends Annotation> annotationType, ClassLoader loader)
  {
    myAnnotation = jotAnnotation;
    myAnnotationType = annotationType;
    myClassLoader = loader;
  }

  /**
   * Return an object of the annotation type backed by the model annotation.
   * 
   * @param jotAnnotation  the model annotation
   * @param annotationType  the annotation type
   * @param loader  the loader that the proxy class is defined in
   *
   * @return the annotation
   */
  public static <A extends Annotation> A getProxy(JavaAnnotation jotAnnotation,
      Class<A> annotationType, ClassLoader loader)
  {
    // The cast checks that the proxy implements the requested type, which always holds because
    // that type is the proxy's only interface.
    return annotationType.cast( Proxy.newProxyInstance(loader, 
        new Class[] { annotationType },
        new MirroredAnnotationProxy(jotAnnotation, annotationType, loader)) );
  }

  public Object invoke(Object proxy, Method method, Object[] args)
  {
    String name = method.getName();
    // Dispatch is by method name alone. These four names are answered from the model annotation,
    // and every other name is taken as an element.
    if (name.equals("annotationType"))
      return myAnnotationType;
    if (name.equals("toString"))
      return myAnnotation.toString();
    if (name.equals("hashCode"))
      return myAnnotation.hashCode();
    if (name.equals("equals"))
    {
      // Equal to another proxy of the same model annotation.
      return args[0] != null && Proxy.isProxyClass(args[0].getClass())
        && Proxy.getInvocationHandler(args[0]) instanceof MirroredAnnotationProxy
        && myAnnotation.equals(
             ((MirroredAnnotationProxy) Proxy.getInvocationHandler(args[0])).myAnnotation);
    }

    // Example: forRemoval() on @Deprecated(since = "2.0", forRemoval = true) finds Boolean true
    // among the arguments, and convert returns it unchanged for the proxy to unbox.
    return convert(getValue(name), method.getReturnType());
  }

  /**
   * The model value of the named element: as written in the source, or else its default.
   */
  private Object getValue(String name)
  {
    // Written arguments are searched first, matched by element name, so a written value overrides
    // the default.
    Iterator<Map.Entry<JavaMethod, Object>> iter = 
      myAnnotation.getArguments().entrySet().iterator();
    while (iter.hasNext())
    {
      Map.Entry<JavaMethod, Object> entry = iter.next();
      if (entry.getKey().getName().equals(name))
        return entry.getValue();
    }

    // The element was not written in the source, so fall back to the default declared on the
    // annotation type's element of that name.
    Iterator<JavaMethod> elements = 
      myAnnotation.getResolvedType().getDeclaredMethods().iterator();
    while (elements.hasNext())
    {
      JavaMethod element = elements.next();
      if (element.getName().equals(name))
        return element.getDefaultValue();
    }

    // Reached only when the annotation type declares no element of this name.
    return null;
  }

  /**
   * Convert a model value to the element's type.
   */
  @SuppressWarnings("unchecked")
  private Object convert(Object value, Class<?> type)
  {
    // Class values are never returned. The exception carries a TypeMirror of the model type, which
    // a caller reads with getTypeMirror.
    if (type == Class.class)
    {
      throw new MirroredTypeException(TypeMirrorFactory.newTypeMirror((JavaType) value));
    }
    else if (type == Class[].class)
    {
      // Each listed model type becomes a mirror, in order, and the whole list is carried by one
      // MirroredTypesException.
      Collection<TypeMirror> mirrors = new Vector<TypeMirror>();
      for (Object item : (List<?>) value)
      {
        mirrors.add(TypeMirrorFactory.newTypeMirror((JavaType) item));
      }
      throw new MirroredTypesException(mirrors);
    }
    else if (type.isArray())
    {
      // Example: a String[] element written as {"a", "b"} arrives as a two-item List and becomes a
      // String array of length 2, with each item converted on its own. Items of enum or annotation
      // type recurse through the later branches.
      List<?> values = (List<?>) value;
      Object array = Array.newInstance(type.getComponentType(), values.size());
      for (int i = 0; i < values.size(); i++)
      {
        Array.set(array, i, convert(values.get(i), type.getComponentType()));
      }
      return array;
    }
    else if (type.isEnum())
    {
      // The model gives an enum constant as its field, and the constant is found by that name, so
      // RED in the source becomes RED of the loaded enum. A name the loaded enum lacks makes
      // valueOf throw IllegalArgumentException.
      return Enum.valueOf((Class<Enum>) type, ((JavaField) value).getName());
    }
    else if (type.isAnnotation())
    {
      // A nested annotation gets its own proxy over the nested model annotation.
      return getProxy((JavaAnnotation) value, (Class<Annotation>) type, myClassLoader);
    }

    // Boxed primitives and Strings are returned as the model gives them.
    return value;
  }
}
