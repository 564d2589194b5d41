/*
 * Holds, in static fields shared by every caller, the parser model that class lookups search and
 * the class loader used for annotation proxies. Lookups cannot work until setJavaModel has run,
 * and a later call replaces both values for everyone.
 */
package oracle.j2ee.ws.common.util;

import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaModel;

/**
 * Gives the mirror implementation the parser model that the caller built, and the class loader
 * that annotation proxies are made with. A caller starts the library with setJavaModel.
 */
public class JavaModelHelper
{
  private static JavaModel _model;
  private static ClassLoader _classLoader;

  /**
   * Hand the helper the model to find classes in, and the loader that sees the annotation types
   * read through Declaration.getAnnotation.
   */
  public static void setJavaModel(JavaModel model, ClassLoader classLoader)
  {
    _model = model;
    _classLoader = classLoader;
  }

  /**
   * Find a class in the model.
   * 
   * @param name  the name that Class.getName() gives, such as a.B$C for a nested type
   *
   * @return the class
   * @throws ClassNotFoundException if the model has no such class
   */
  public static JavaClass getJavaClass(String name) throws ClassNotFoundException
  {
    // The model knows nested types by their source name, a.B.C.
    JavaClass javaClass = _model.getJavaClass(name.replace('$', '.'));
    // Example: a.B$C is looked up as a.B.C, while a name with no $, such as com.acme.Hello, passes
    // unchanged. A null from the model becomes the checked exception.
    if (javaClass == null)
      throw new ClassNotFoundException(name);

    return javaClass;
  }

  public static ClassLoader getClassLoader()
  {
    // Null until setJavaModel runs.
    return _classLoader;
  }
}
