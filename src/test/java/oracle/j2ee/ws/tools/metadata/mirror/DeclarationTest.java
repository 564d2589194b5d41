/*
 * Checks the declaration mirrors that DeclarationFactory builds over the parser model of the
 * sample package. Each test starts from the Widget declaration or from a type loaded through
 * Sample, walks to members through the mirror API, and compares names, types, defaults and
 * annotation values with what the sample sources declare. The names and strings helpers turn
 * collections into lists whose toString is bracketed and comma-separated, so expected orders are
 * written as literal text and source order matters. All tests share Sample's one model and the
 * factory's declaration cache, which one test clears.
 */
package oracle.j2ee.ws.tools.metadata.mirror;

import static oracle.j2ee.ws.tools.metadata.mirror.MirrorApiTest.named;
import static oracle.j2ee.ws.tools.metadata.mirror.MirrorApiTest.widget;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.mirror.declaration.AnnotationMirror;
import com.sun.mirror.declaration.AnnotationTypeDeclaration;
import com.sun.mirror.declaration.AnnotationTypeElementDeclaration;
import com.sun.mirror.declaration.AnnotationValue;
import com.sun.mirror.declaration.ClassDeclaration;
import com.sun.mirror.declaration.ConstructorDeclaration;
import com.sun.mirror.declaration.Declaration;
import com.sun.mirror.declaration.EnumConstantDeclaration;
import com.sun.mirror.declaration.EnumDeclaration;
import com.sun.mirror.declaration.FieldDeclaration;
import com.sun.mirror.declaration.InterfaceDeclaration;
import com.sun.mirror.declaration.MethodDeclaration;
import com.sun.mirror.declaration.PackageDeclaration;
import com.sun.mirror.declaration.ParameterDeclaration;
import com.sun.mirror.declaration.TypeDeclaration;
import com.sun.mirror.declaration.TypeParameterDeclaration;
import com.sun.mirror.type.DeclaredType;
import com.sun.mirror.util.DeclarationVisitor;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.j2ee.ws.tools.metadata.mirror.declaration.DeclarationFactory;
import oracle.j2ee.ws.tools.metadata.mirror.declaration.MethodDeclarationImpl;
import oracle.j2ee.ws.tools.metadata.mirror.declaration.TypeParameterDeclarationImpl;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaTypeVariable;

import org.junit.Test;

/**
 * Declarations, their members and annotation mirrors, read from the sample package.
 */
public class DeclarationTest
{
  /**
   * Type declarations are listed by qualified name and all others by simple name, so a nested type
   * shows as sample.Widget.Part while a member shows as a bare name such as MAX.
   */
  private static List<String> names(Collection<? extends Declaration> decls)
  {
    List<String> names = new ArrayList<String>();
    for (Declaration decl : decls)
      names.add(decl instanceof TypeDeclaration ? ((TypeDeclaration) decl).getQualifiedName()
          : decl.getSimpleName());
    return names;
  }

  /**
   * Uses each value's toString, which for a type mirror is the source form with its type
   * arguments, such as java.lang.Comparable<sample.Widget>.
   */
  private static List<String> strings(Collection<?> values)
  {
    List<String> strings = new ArrayList<String>();
    for (Object value : values)
      strings.add(value.toString());
    return strings;
  }

  /**
   * Unwraps a mirror to the parser element it was built over; the cast throws ClassCastException
   * for any mirror that is not a MirrorApiImpl.
   */
  private static JavaElement element(Object mirror)
  {
    return ((MirrorApiImpl) mirror).getWrappedJavaElement();
  }

  /**
   * Rebuilds each kind of declaration from the parser element under an existing mirror, then
   * checks both the wrapper's interface and its equality with the mirror it came from.
   */
  @Test
  public void factoryGivesEachKindItsWrapperAndCachesTypes() throws Exception
  {
    ClassDeclaration widget = widget();
    MethodDeclaration first = named(widget.getMethods(), "first");
    // Annotation types, interfaces and enums all come from newTypeDeclaration, which has to pick
    // the specific wrapper from the loaded class alone.
    AnnotationTypeDeclaration tag = (AnnotationTypeDeclaration) DeclarationFactory.newTypeDeclaration(Sample.load("sample.Tag"));
    // Each row pairs a mirror with the mirror interface that newDeclaration must return for its
    // element; unlike in the visitor test, row order does not matter here.
    Object[][] cases = {
        { widget, ClassDeclaration.class }, { widget.getConstructors().iterator().next(), ConstructorDeclaration.class },
        { first, MethodDeclaration.class }, { first.getParameters().iterator().next(), ParameterDeclaration.class },
        { named(widget.getFields(), "MAX"), FieldDeclaration.class }, { widget.getPackage(), PackageDeclaration.class },
        { tag, AnnotationTypeDeclaration.class }, { named(tag.getMethods(), "count"), AnnotationTypeElementDeclaration.class },
        { DeclarationFactory.newTypeDeclaration(Sample.load("sample.Shape")), InterfaceDeclaration.class },
        { DeclarationFactory.newTypeDeclaration(Sample.load("sample.Color")), EnumDeclaration.class },
        { named(((EnumDeclaration) DeclarationFactory.newTypeDeclaration(Sample.load("sample.Color"))).getEnumConstants(), "RED"), EnumConstantDeclaration.class } };
    for (Object[] c : cases)
    {
      // newDeclaration takes a bare JavaElement, so it has to choose the wrapper kind from the
      // element itself.
      Declaration decl = DeclarationFactory.newDeclaration(element(c[0]));
      // The message is the class actually built, so a failure shows which wrong kind was chosen.
      assertTrue(decl.getClass().getSimpleName(), ((Class<?>) c[1]).isInstance(decl));
      // Equality, not identity: a wrapper rebuilt from the same element must equal the first one.
      assertEquals(c[0], decl);
    }
    TypeParameterDeclaration t = first.getFormalTypeParameters().iterator().next();
    // Type parameters have their own factory method taking a JavaTypeVariable, and it must give a
    // mirror equal to the one reached through the method.
    assertEquals(t, DeclarationFactory.newTypeParameterDeclaration((JavaTypeVariable) element(t)));
    // A null element gives null rather than an exception.
    assertNull(DeclarationFactory.newDeclaration(null));

    JavaClass javaWidget = Sample.load("sample.Widget");
    // Type declarations are cached per JavaClass, so a second lookup of Widget returns the very
    // same mirror, and the package reached through a field's declaring type is the same object
    // too.
    assertSame(widget, DeclarationFactory.newTypeDeclaration(javaWidget));
    assertSame(widget.getPackage(), named(widget.getFields(), "MAX").getDeclaringType().getPackage());
    // Clearing the cache makes the next lookup build a new mirror, so identity holds only between
    // resets; any assertSame must compare mirrors fetched after the last reset.
    DeclarationFactory.resetDeclarationCache();
    assertNotSame(widget, DeclarationFactory.newTypeDeclaration(javaWidget));
  }

  /**
   * Compares type-level queries on Widget, Shape, Color and Tag with the sample sources, in source
   * order.
   */
  @Test
  public void typeDeclarationsGiveWhatTheSourceDeclares() throws Exception
  {
    ClassDeclaration widget = widget();
    assertEquals("sample", widget.getPackage().getQualifiedName());
    // The superclass keeps its type argument: Widget extends Base<String>, so it prints as
    // sample.Base<java.lang.String>.
    assertEquals("sample.Base<java.lang.String>", widget.getSuperclass().toString());
    assertEquals("[java.lang.Runnable, java.lang.Comparable<sample.Widget>]", strings(widget.getSuperinterfaces()).toString());
    // Fields come in declaration order with MAX first and include package-private ones, but only
    // those Widget declares itself, not Base's value.
    assertEquals("[MAX, grid, table, names, sizes, color, shape, tag, part]", names(widget.getFields()).toString());
    // Methods leave out the constructor and Base's abstract run; only Widget's own methods appear,
    // in the order they are declared.
    assertEquals("[run, compareTo, join, first]", names(widget.getMethods()).toString());
    assertEquals("[sample.Widget.Part]", names(widget.getNestedTypes()).toString());
    // A constructor's simple name is the class name.
    assertEquals("[Widget]", names(widget.getConstructors()).toString());
    // T comes from Base's own declaration, reached through the superclass type, not from the
    // argument String.
    assertEquals("[T]", names(widget.getSuperclass().getDeclaration().getFormalTypeParameters()).toString());

    InterfaceDeclaration shape = (InterfaceDeclaration) DeclarationFactory.newTypeDeclaration(Sample.load("sample.Shape"));
    // Shape's superinterfaces are the two it extends, in source order.
    assertEquals("[java.lang.Runnable, java.io.Serializable]", strings(shape.getSuperinterfaces()).toString());

    EnumDeclaration color = (EnumDeclaration) DeclarationFactory.newTypeDeclaration(Sample.load("sample.Color"));
    assertEquals("[RED, GREEN]", names(color.getEnumConstants()).toString());
    // An enum with only constants reports no methods, so the implicit values and valueOf are not
    // listed.
    assertTrue(color.getMethods().isEmpty());
    // A constant's declaring type is the enum mirror itself, identical because type declarations
    // are cached.
    assertSame(color, color.getEnumConstants().iterator().next().getDeclaringType());

    AnnotationTypeDeclaration tag = (AnnotationTypeDeclaration) DeclarationFactory.newTypeDeclaration(Sample.load("sample.Tag"));
    // An annotation type's elements are its methods, listed in declaration order.
    assertEquals("[name, count, size, color, tags, type, note]", names(tag.getMethods()).toString());
    // name has no default, so getDefaultValue gives null rather than an empty value.
    assertNull(named(tag.getMethods(), "name").getDefaultValue());
    // A default's getValue is the boxed value: count() default 1 gives Integer 1.
    assertEquals(1, named(tag.getMethods(), "count").getDefaultValue().getValue());
    // Enum and class defaults print as qualified source text, sample.Color.GREEN and
    // java.lang.Object.class.
    assertEquals("sample.Color.GREEN", named(tag.getMethods(), "color").getDefaultValue().toString());
    assertEquals("java.lang.Object.class", named(tag.getMethods(), "type").getDefaultValue().toString());
    assertSame(tag, named(tag.getMethods(), "note").getDeclaringType());
  }

  /**
   * Checks method, parameter, type parameter, override and field queries on Widget's first, join,
   * run and MAX.
   */
  @Test
  public void membersGiveWhatTheSourceDeclares() throws Exception
  {
    ClassDeclaration widget = widget();
    MethodDeclaration first = named(widget.getMethods(), "first");
    assertSame(widget, first.getDeclaringType());
    assertEquals("[xs]", names(first.getParameters()).toString());
    // Parameter types keep their type arguments: List<T>, with T left as the method's own
    // variable.
    assertEquals("java.util.List<T>", first.getParameters().iterator().next().getType().toString());
    assertEquals("[java.io.IOException]", strings(first.getThrownTypes()).toString());
    assertEquals("T", first.getReturnType().toString());
    // isVarArgs is true only for join(String... parts); first takes a plain List.
    assertFalse(first.isVarArgs());
    assertTrue(named(widget.getMethods(), "join").isVarArgs());

    // first declares <T extends Number>: one type parameter, bound Number, owned by the method,
    // whose type variable equals the return type T.
    TypeParameterDeclaration t = first.getFormalTypeParameters().iterator().next();
    assertEquals(1, first.getFormalTypeParameters().size());
    assertEquals("[java.lang.Number]", strings(t.getBounds()).toString());
    assertEquals(first, t.getOwner());
    assertEquals(first.getReturnType(), ((TypeParameterDeclarationImpl) t).getTypeVariable());
    // A method with no type parameters gives an empty collection, not null.
    assertTrue(named(widget.getMethods(), "compareTo").getFormalTypeParameters().isEmpty());

    ClassDeclaration base = widget.getSuperclass().getDeclaration();
    // isOverriddenBy is directional: Widget's run overrides Base's abstract run, but not the other
    // way round.
    assertTrue(((MethodDeclarationImpl) named(base.getMethods(), "run")).isOverriddenBy(named(widget.getMethods(), "run")));
    assertFalse(((MethodDeclarationImpl) named(widget.getMethods(), "run")).isOverriddenBy(named(base.getMethods(), "run")));

    FieldDeclaration max = named(widget.getFields(), "MAX");
    assertEquals("int", max.getType().toString());
    // MAX = 10 gives Integer 10 as the constant value and the string "10" as the constant
    // expression.
    assertEquals(10, max.getConstantValue());
    assertEquals("10", max.getConstantExpression());
    // A field with no initializer, such as grid, has no constant value.
    assertNull(named(widget.getFields(), "grid").getConstantValue());
  }

  @Test
  public void packageSortsItsTypesByKind() throws Exception
  {
    PackageDeclaration pkg = widget().getPackage();
    assertEquals("sample", pkg.getQualifiedName());
    // Enums count as classes too.
    assertEquals("[sample.Base, sample.Color, sample.Widget]", sortedNames(pkg.getClasses()));
    // Annotation types count as interfaces, so Tag appears here as well as in getAnnotationTypes.
    assertEquals("[sample.Shape, sample.Tag]", sortedNames(pkg.getInterfaces()));
    assertEquals("[sample.Color]", sortedNames(pkg.getEnums()));
    assertEquals("[sample.Tag]", sortedNames(pkg.getAnnotationTypes()));
  }

  /**
   * Sorting keeps the expectation independent of the order in which the package returns its types.
   */
  private static String sortedNames(Collection<? extends Declaration> decls)
  {
    List<String> names = names(decls);
    Collections.sort(names);
    return names.toString();
  }

  @Test
  public void annotationMirrorsListTheValuesWritten() throws Exception
  {
    Collection<AnnotationMirror> mirrors = widget().getAnnotationMirrors();
    assertEquals(1, mirrors.size());
    AnnotationMirror tag = mirrors.iterator().next();
    assertEquals("sample.Tag", tag.getAnnotationType().toString());
    // The mirror's position is that of the @Tag written above the Widget class.
    assertEquals(10, tag.getPosition().line());
    // Entries follow the order written, name, tags, note, type, and hold only written values,
    // never defaults such as count or color, so hasNext is false after four.
    Iterator<Map.Entry<AnnotationTypeElementDeclaration, AnnotationValue>> values = tag.getElementValues().entrySet().iterator();
    Map.Entry<AnnotationTypeElementDeclaration, AnnotationValue> name = values.next();
    assertEquals("name", name.getKey().getSimpleName());
    assertEquals("widget", name.getValue().getValue());
    AnnotationValue tags = values.next().getValue();
    // An array value prints in source form with braces and quoted strings, while getValue gives a
    // collection of its two element values.
    assertEquals("{\"a\", \"b\"}", tags.toString());
    assertEquals(2, ((Collection<?>) tags.getValue()).size());
    // A nested annotation value is itself an AnnotationMirror, whose type's qualified name uses a
    // dot: sample.Tag.Note.
    AnnotationMirror note = (AnnotationMirror) values.next().getValue().getValue();
    assertEquals("sample.Tag.Note", note.getAnnotationType().getDeclaration().getQualifiedName());
    // A class literal value is a DeclaredType, here String from type = String.class.
    assertEquals("java.lang.String", ((DeclaredType) values.next().getValue().getValue()).getDeclaration().getQualifiedName());
    assertFalse(values.hasNext());
    // A field without annotations gives an empty collection, not null.
    assertTrue(named(widget().getFields(), "grid").getAnnotationMirrors().isEmpty());
  }

  @Test
  public void eachDeclarationVisitsItsMostSpecificMethod() throws Exception
  {
    final List<String> visited = new ArrayList<String>();
    // A dynamic proxy records the name of every visitor method called, so the test sees exactly
    // which methods each accept invoked; for these void methods the proxy discards the handler's
    // boolean.
    DeclarationVisitor visitor = (DeclarationVisitor) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] { DeclarationVisitor.class }, (proxy, method, args) -> visited.add(method.getName()));
    ClassDeclaration widget = widget();
    MethodDeclaration first = named(widget.getMethods(), "first");
    AnnotationTypeDeclaration tag = (AnnotationTypeDeclaration) DeclarationFactory.newTypeDeclaration(Sample.load("sample.Tag"));
    EnumDeclaration color = (EnumDeclaration) DeclarationFactory.newTypeDeclaration(Sample.load("sample.Color"));
    // One declaration of each kind, in the order of the expected list below.
    Declaration[] decls = { widget, widget.getPackage(), widget.getConstructors().iterator().next(), first,
        first.getParameters().iterator().next(), first.getFormalTypeParameters().iterator().next(),
        named(widget.getFields(), "MAX"), tag, named(tag.getMethods(), "count"),
        DeclarationFactory.newTypeDeclaration(Sample.load("sample.Shape")), color, color.getEnumConstants().iterator().next() };
    // Twelve accepts must give twelve entries, so each calls only its most specific method: an
    // enum calls visitEnumDeclaration and not also visitClassDeclaration.
    for (Declaration decl : decls)
      decl.accept(visitor);
    assertEquals("[visitClassDeclaration, visitPackageDeclaration, visitConstructorDeclaration, "
        + "visitMethodDeclaration, visitParameterDeclaration, visitTypeParameterDeclaration, "
        + "visitFieldDeclaration, visitAnnotationTypeDeclaration, visitAnnotationTypeElementDeclaration, "
        + "visitInterfaceDeclaration, visitEnumDeclaration, visitEnumConstantDeclaration]", visited.toString());
  }
}
