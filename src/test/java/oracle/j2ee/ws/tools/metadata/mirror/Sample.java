/*
 * Builds the parser model of the sample sources on the first load, registers it with
 * JavaModelHelper, and answers every lookup by name from that one shared model.
 */
package oracle.j2ee.ws.tools.metadata.mirror;

import java.io.File;

import oracle.j2ee.ws.common.util.JavaModelHelper;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavacModel;

/**
 * The model of the sample package src/test/java/sample, handed to JavaModelHelper as a caller
 * starts the library.
 */
public class Sample
{
  private static JavacModel _model;

  public static JavaClass load(String name) throws Exception
  {
    if (_model == null)
    {
      // The path is relative to the working directory, so tests must run from the project root.
      _model = new JavacModel(new File("src/test/java/sample").listFiles());
      JavaModelHelper.setJavaModel(_model, Sample.class.getClassLoader());
    }
    return JavaModelHelper.getJavaClass(name);
  }
}
