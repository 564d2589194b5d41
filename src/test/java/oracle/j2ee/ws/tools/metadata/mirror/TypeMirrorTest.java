/*
 * Checks the type mirrors reached from Widget's fields, parameters, return types and superclass:
 * their kinds, printed forms, type arguments and bounds. It also checks that each type wrapper
 * refuses a parser type of the wrong kind, and that each type's accept calls only its most
 * specific visitor method.
 */
package oracle.j2ee.ws.tools.metadata.mirror;

import static oracle.j2ee.ws.tools.metadata.mirror.MirrorApiTest.named;
import static oracle.j2ee.ws.tools.metadata.mirror.MirrorApiTest.widget;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.mirror.declaration.ClassDeclaration;
import com.sun.mirror.declaration.Modifier;
import com.sun.mirror.type.AnnotationType;
import com.sun.mirror.type.ArrayType;
import com.sun.mirror.type.ClassType;
import com.sun.mirror.type.DeclaredType;
import com.sun.mirror.type.EnumType;
import com.sun.mirror.type.InterfaceType;
import com.sun.mirror.type.PrimitiveType;
import com.sun.mirror.type.TypeMirror;
import com.sun.mirror.type.TypeVariable;
import com.sun.mirror.type.VoidType;
import com.sun.mirror.type.WildcardType;
import com.sun.mirror.util.TypeVisitor;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import oracle.j2ee.ws.tools.metadata.mirror.type.ArrayTypeImpl;
import oracle.j2ee.ws.tools.metadata.mirror.type.ClassTypeImpl;
import oracle.j2ee.ws.tools.metadata.mirror.type.InterfaceTypeImpl;
import oracle.j2ee.ws.tools.metadata.mirror.type.PrimitiveTypeImpl;
import oracle.j2ee.ws.tools.metadata.mirror.type.TypeMirrorFactory;
import oracle.javatools.parser.java.v2.model.JavaType;

import org.junit.Test;

/**
 * Type mirrors of the sample's fields, parameters and return types, and their
 * visitors.
 */
public class TypeMirrorTest
{
  /**
   * Reloads Widget through the factory on every call and returns the declared type of the named
   * field.
   */
  private static TypeMirror fieldType(String name) throws Exception
  {
    return named(widget().getFields(), name).getType();
  }

  /**
   * Fails unless there is exactly one type, then returns it, so it also asserts the counts of
   * arguments and bounds.
   */
  private static TypeMirror only(Iterable<? extends TypeMirror> types)
  {
    List<TypeMirror> list = new ArrayList<TypeMirror>();
    for (TypeMirror type : types)
      list.add(type);
    assertEquals(1, list.size());
    return list.get(0);
  }

  @Test
  public void primitivesVoidAndArrays() throws Exception
  {
    PrimitiveType max = (PrimitiveType) fieldType("MAX");
    assertEquals(PrimitiveType.Kind.INT, max.getKind());
    // In Turkish "int" upper-cases to a dotted capital I, which names no kind.
    Locale locale = Locale.getDefault();
    // Kind and modifier lookups are run under Turkish to prove they do not depend on the default
    // locale; finally restores it so other tests run under the usual one.
    Locale.setDefault(new Locale("tr"));
    try
    {
      assertEquals(PrimitiveType.Kind.INT, max.getKind());
      assertTrue(named(widget().getFields(), "MAX").getModifiers().contains(Modifier.PUBLIC));
    }
    finally
    {
      Locale.setDefault(locale);
    }
    // The JVM signature of int is I.
    assertEquals("I", PrimitiveTypeImpl.nameToSignature(max));
    assertTrue(named(widget().getMethods(), "run").getReturnType() instanceof VoidType);

    ArrayType grid = (ArrayType) fieldType("grid");
    // Arrays print in JVM descriptor form, not source form: int[][] gives [[I, and its component
    // int[] gives [I.
    assertEquals("[[I", grid.toString());
    assertEquals("[I", grid.getComponentType().toString());
    // Object components use the L...; form: String[][] gives [[Ljava.lang.String;.
    assertEquals("[[Ljava.lang.String;", fieldType("table").toString());
    // A varargs parameter String... has an array type, which prints as [Ljava.lang.String;.
    ArrayType parts = (ArrayType) only(Arrays.asList(named(widget().getMethods(), "join")
        .getParameters().iterator().next().getType()));
    assertEquals("[Ljava.lang.String;", parts.toString());
  }

  @Test
  public void declaredTypesAnswerTheirQueries() throws Exception
  {
    // List<String> is an InterfaceType whose declaration is the raw java.util.List and whose only
    // argument, String, is a ClassType.
    InterfaceType names = (InterfaceType) fieldType("names");
    assertEquals("java.util.List", names.getDeclaration().getQualifiedName());
    assertEquals("java.lang.String", only(names.getActualTypeArguments()).toString());
    assertTrue(only(names.getActualTypeArguments()) instanceof ClassType);

    // sizes is List<? extends Number>: its wildcard has one upper bound, Number, and no lower
    // bound.
    WildcardType sizes = (WildcardType) only(((DeclaredType) fieldType("sizes")).getActualTypeArguments());
    assertEquals("java.lang.Number", only(sizes.getUpperBounds()).toString());
    assertTrue(sizes.getLowerBounds().isEmpty());

    // first's return type is the variable T, whose declaration carries the bound Number.
    TypeVariable first = (TypeVariable) named(widget().getMethods(), "first").getReturnType();
    assertEquals("T", first.getDeclaration().getSimpleName());
    assertEquals("java.lang.Number", only(first.getDeclaration().getBounds()).toString());

    assertEquals("sample.Color", ((EnumType) fieldType("color")).getDeclaration().getQualifiedName());
    // Shape extends Runnable and Serializable, hence two superinterfaces.
    assertEquals(2, ((InterfaceType) fieldType("shape")).getSuperinterfaces().size());
    assertEquals("sample.Tag", ((AnnotationType) fieldType("tag")).getDeclaration().getQualifiedName());

    ClassType part = (ClassType) fieldType("part");
    // Part is nested in Widget, so its containing type is Widget, and the top-level Widget has
    // none.
    assertEquals("sample.Widget", part.getContainingType().toString());
    assertNull(part.getContainingType().getContainingType());

    ClassType base = widget().getSuperclass();
    assertEquals("sample.Base<java.lang.String>", base.toString());
    assertEquals("java.lang.String", only(base.getActualTypeArguments()).toString());
    assertEquals("sample.Base", base.getDeclaration().getQualifiedName());
    // Base names no superclass, so it gets java.lang.Object, which in turn has none.
    assertEquals("java.lang.Object", base.getSuperclass().toString());
    assertNull(base.getSuperclass().getSuperclass());
    // A class type built straight from the JavaClass gives Widget's two interfaces, Runnable and
    // Comparable<Widget>.
    assertEquals(2, TypeMirrorFactory.newClassType(Sample.load("sample.Widget")).getSuperinterfaces().size());
  }

  @Test
  public void theWrongKindIsRefused() throws Exception
  {
    JavaType string = Sample.load("java.lang.String");
    JavaType widget = Sample.load("sample.Widget");
    // Widget's first declared field is MAX, so this is the resolved type int.
    JavaType intType = Sample.load("sample.Widget").getDeclaredFields().iterator().next().getResolvedType();
    // Each row pairs a wrapper with a type of the wrong kind: int for a class, String for a
    // primitive and for an array, the class Widget for an interface.
    Object[][] cases = {
        { ClassTypeImpl.class, intType }, { PrimitiveTypeImpl.class, string },
        { InterfaceTypeImpl.class, widget }, { ArrayTypeImpl.class, string } };
    for (Object[] c : cases)
    {
      try
      {
        ((Class<?>) c[0]).getConstructor(JavaType.class).newInstance(c[1]);
        // Reached only if the constructor accepted the type; as an AssertionError it is not caught
        // by the catch below.
        throw new AssertionError(c[0] + " took " + c[1]);
      }
      catch (java.lang.reflect.InvocationTargetException ite)
      {
        assertTrue(ite.getCause() instanceof IllegalArgumentException);
      }
    }
  }

  @Test
  public void eachTypeVisitsItsMostSpecificMethod() throws Exception
  {
    final List<String> visited = new ArrayList<String>();
    TypeVisitor visitor = (TypeVisitor) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] { TypeVisitor.class }, (proxy, method, args) -> visited.add(method.getName()));
    ClassDeclaration widget = widget();
    // These fields cover primitive, array, interface, enum, annotation and class types, in that
    // order.
    for (String field : new String[] { "MAX", "grid", "names", "color", "tag", "part" })
      fieldType(field).accept(visitor);
    named(widget.getMethods(), "run").getReturnType().accept(visitor);
    named(widget.getMethods(), "first").getReturnType().accept(visitor);
    only(((DeclaredType) fieldType("sizes")).getActualTypeArguments()).accept(visitor);
    // Nine accepts give nine entries, so no type also calls a more general method such as
    // visitDeclaredType or visitReferenceType.
    assertEquals(Arrays.asList("visitPrimitiveType", "visitArrayType", "visitInterfaceType",
        "visitEnumType", "visitAnnotationType", "visitClassType", "visitVoidType", "visitTypeVariable", "visitWildcardType"), visited);
  }
}
