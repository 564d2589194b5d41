/*
 * Parses example/Hello.java into a parser model, registers it, and prints what the mirror API
 * reports for class com.acme.Hello: its name, modifiers, doc comment and position, each method
 * with its parameters, and the values of its @Deprecated annotation. The model must be registered
 * before any class is looked up, because lookups read it from JavaModelHelper.
 */
import com.sun.mirror.declaration.ClassDeclaration;
import com.sun.mirror.declaration.MethodDeclaration;
import com.sun.mirror.declaration.ParameterDeclaration;

import java.io.File;

import oracle.j2ee.ws.common.util.JavaModelHelper;
import oracle.j2ee.ws.tools.metadata.mirror.declaration.DeclarationFactory;
import oracle.javatools.parser.java.v2.model.JavacModel;

/**
 * Reads example/Hello.java through the mirror API.
 */
public class Example
{
  public static void main(String[] args) throws Exception
  {
    JavacModel model = new JavacModel(new File("example/Hello.java"));
    // The class loader given here is the one that annotation proxies, such as the @Deprecated one
    // read at the end, are defined in.
    JavaModelHelper.setJavaModel(model, Example.class.getClassLoader());

    ClassDeclaration hello = DeclarationFactory.newClassDeclaration(
        JavaModelHelper.getJavaClass("com.acme.Hello"));
    System.out.println("class:     " + hello.getQualifiedName());
    System.out.println("modifiers: " + hello.getModifiers());
    System.out.println("doc:       " + hello.getDocComment().trim());
    System.out.println("position:  " + hello.getPosition().file().getName() + ":"
        + hello.getPosition().line() + ":" + hello.getPosition().column());
    for (MethodDeclaration method : hello.getMethods())
    {
      System.out.println("method:    " + method.getReturnType() + " " + method.getSimpleName());
      for (ParameterDeclaration parameter : method.getParameters())
        System.out.println("  param:   " + parameter.getType() + " " + parameter.getSimpleName());
    }
    // Hello.java writes since = "2.0" and forRemoval = true, so those are the values printed.
    Deprecated deprecated = hello.getAnnotation(Deprecated.class);
    System.out.println("@Deprecated since " + deprecated.since()
        + ", for removal: " + deprecated.forRemoval());
  }
}
