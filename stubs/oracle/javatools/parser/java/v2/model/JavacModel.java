/*
 * Stand-in for the parser model: the one implementation of its interfaces. It parses and
 * attributes real Java source files with the JDK's own compiler (javax.tools, com.sun.source)
 * and answers every query from javac's elements and types. Types met only on the class path
 * come from the same compiler and have no source element.
 */
package oracle.javatools.parser.java.v2.model;

import com.sun.source.tree.CompilationUnitTree;
import com.sun.source.util.JavacTask;
import com.sun.source.util.TreePath;
import com.sun.source.util.Trees;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.PackageElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.TypeParameterElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.ArrayType;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.type.WildcardType;
import javax.lang.model.util.ElementFilter;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.JavaCompiler;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import oracle.javatools.parser.java.v2.model.doc.SourceDocComment;

public class JavacModel implements JavaModel
{
  /** java.lang.reflect.Modifier's keywords, each at the index of its bit. */
  private static final List<String> MODIFIER_BITS = Arrays.asList("public", "private",
      "protected", "static", "final", "synchronized", "volatile", "transient", "native",
      "interface", "abstract", "strictfp");

  private final Elements elements;
  private final Types types;
  private final Trees trees;

  /**
   * Parses and attributes the given source files. The class path is this JVM's, so the types
   * that the sources use are found there.
   */
  public JavacModel(File... sources) throws IOException
  {
    JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
    StandardJavaFileManager files = compiler.getStandardFileManager(null, null, null);
    JavacTask task = (JavacTask) compiler.getTask(null, files, null,
        Arrays.asList("-proc:none", "-classpath", System.getProperty("java.class.path")), null,
        files.getJavaFileObjects(sources));
    task.analyze();
    elements = task.getElements();
    types = task.getTypes();
    trees = Trees.instance(task);
  }

  public JavaClass getJavaClass(String name)
  {
    TypeElement type = elements.getTypeElement(name);
    return type == null ? null : declaration(type);
  }

  /** A type declaration is its erased type: its own type variables are no type arguments. */
  private JavaClass declaration(TypeElement type)
  {
    return (JavaClass) type(types.erasure(type.asType()));
  }

  private JavaType type(TypeMirror type)
  {
    if (type == null || type.getKind() == TypeKind.NONE)
      return null;
    if (type.getKind() == TypeKind.TYPEVAR)
      return new TypeVariableImpl(type);
    if (type.getKind() == TypeKind.WILDCARD)
      return new WildcardImpl(type);
    return new TypeImpl(type);
  }

  private List<JavaType> types(List<? extends TypeMirror> list)
  {
    List<JavaType> result = new ArrayList<JavaType>();
    for (TypeMirror type : list)
      result.add(type(type));
    return result;
  }

  private Collection<JavaTypeVariable> typeVariables(List<? extends TypeParameterElement> list)
  {
    Collection<JavaTypeVariable> result = new ArrayList<JavaTypeVariable>();
    for (TypeParameterElement parameter : list)
      result.add(new TypeVariableImpl(parameter.asType()));
    return result;
  }

  private Object value(AnnotationValue annotationValue)
  {
    Object value = annotationValue.getValue();
    if (value instanceof TypeMirror)
      return type((TypeMirror) value);
    if (value instanceof VariableElement)
      return new FieldImpl((VariableElement) value);
    if (value instanceof AnnotationMirror)
      return new AnnotationImpl((AnnotationMirror) value, null);
    if (value instanceof List)
    {
      List<Object> values = new ArrayList<Object>();
      for (Object item : (List<?>) value)
        values.add(value((AnnotationValue) item));
      return values;
    }
    return value;
  }

  private SourceElement source(TreePath path, Element element)
  {
    return path == null ? null : new SourceImpl(path, element);
  }

  /** What the elements, members, types and packages have in common. */
  private abstract class ElementImpl implements JavaElement, JavaHasName, JavaHasAnnotations
  {
    /** Null for a type with no declaration: a primitive, void, an array or a wildcard. */
    final Element element;

    ElementImpl(Element element)
    {
      this.element = element;
    }

    public SourceElement getSourceElement()
    {
      return element == null ? null : source(trees.getPath(element), element);
    }

    public int getModifiers()
    {
      int bits = 0;
      if (element != null)
        for (Modifier modifier : element.getModifiers())
        {
          int bit = MODIFIER_BITS.indexOf(modifier.toString());
          if (bit >= 0)
            bits |= 1 << bit;
        }
      return bits;
    }

    public String getName()
    {
      return element.getSimpleName().toString();
    }

    public JavaClass getOwningClass()
    {
      Element owner = element == null ? null : element.getEnclosingElement();
      return owner instanceof TypeElement ? declaration((TypeElement) owner) : null;
    }

    public Collection<JavaAnnotation> getAnnotations()
    {
      Collection<JavaAnnotation> result = new ArrayList<JavaAnnotation>();
      if (element != null)
        for (AnnotationMirror annotation : element.getAnnotationMirrors())
          result.add(new AnnotationImpl(annotation, element));
      return result;
    }

    public JavaAnnotation getAnnotation(JavaClass type)
    {
      for (JavaAnnotation annotation : getAnnotations())
        if (annotation.getResolvedType().equals(type))
          return annotation;
      return null;
    }

    @Override
    public boolean equals(Object other)
    {
      return other != null && other.getClass() == getClass()
          && Objects.equals(element, ((ElementImpl) other).element);
    }

    @Override
    public int hashCode()
    {
      return Objects.hashCode(element);
    }

    @Override
    public String toString()
    {
      return element.toString();
    }
  }

  private class TypeImpl extends ElementImpl implements JavaClass
  {
    final TypeMirror type;

    TypeImpl(TypeMirror type)
    {
      super(types.asElement(type));
      this.type = type;
    }

    private List<? extends Element> members()
    {
      return element instanceof TypeElement ? element.getEnclosedElements() : new ArrayList<Element>();
    }

    private boolean isKind(ElementKind kind)
    {
      return element != null && element.getKind() == kind;
    }

    public boolean isInterface()
    {
      return element != null && element.getKind().isInterface();
    }

    public boolean isAnnotation()
    {
      return isKind(ElementKind.ANNOTATION_TYPE);
    }

    public boolean isEnum()
    {
      return isKind(ElementKind.ENUM);
    }

    public boolean isPrimitive()
    {
      return type.getKind().isPrimitive();
    }

    public boolean isArray()
    {
      return type.getKind() == TypeKind.ARRAY;
    }

    public String getRawName()
    {
      return types.erasure(type).toString();
    }

    public Collection<JavaField> getDeclaredFields()
    {
      Collection<JavaField> result = new ArrayList<JavaField>();
      for (VariableElement field : ElementFilter.fieldsIn(members()))
        result.add(new FieldImpl(field));
      return result;
    }

    /** The methods that javac adds to an enum, values() and valueOf(String), are left out. */
    public Collection<JavaMethod> getDeclaredMethods()
    {
      Collection<JavaMethod> result = new ArrayList<JavaMethod>();
      for (ExecutableElement method : ElementFilter.methodsIn(members()))
      {
        MethodImpl javaMethod = new MethodImpl(method);
        String signature = javaMethod.getSignature();
        if (!isEnum() || !(signature.equals("values()") || signature.equals("valueOf(java.lang.String)")))
          result.add(javaMethod);
      }
      return result;
    }

    public Collection<JavaMethod> getDeclaredConstructors()
    {
      Collection<JavaMethod> result = new ArrayList<JavaMethod>();
      for (ExecutableElement constructor : ElementFilter.constructorsIn(members()))
        result.add(new MethodImpl(constructor));
      return result;
    }

    public Collection<JavaClass> getClasses()
    {
      Collection<JavaClass> result = new ArrayList<JavaClass>();
      for (TypeElement nested : ElementFilter.typesIn(members()))
        result.add(declaration(nested));
      return result;
    }

    public JavaPackage getPackage()
    {
      return element == null ? null : new PackageImpl(elements.getPackageOf(element));
    }

    public boolean hasTypeParameters()
    {
      return !getTypeParameters().isEmpty();
    }

    public Collection<JavaTypeVariable> getTypeParameters()
    {
      if (element instanceof TypeElement)
        return typeVariables(((TypeElement) element).getTypeParameters());
      return new ArrayList<JavaTypeVariable>();
    }

    public JavaClass getSuperclass()
    {
      if (element instanceof TypeElement)
        return (JavaClass) type(((TypeElement) element).getSuperclass());
      return null;
    }

    public Collection<JavaClass> getInterfaces()
    {
      Collection<JavaClass> result = new ArrayList<JavaClass>();
      if (element instanceof TypeElement)
        for (TypeMirror extended : ((TypeElement) element).getInterfaces())
          result.add((JavaClass) type(extended));
      return result;
    }

    public JavaType getComponentType()
    {
      return isArray() ? type(((ArrayType) type).getComponentType()) : null;
    }

    public boolean hasActualTypeArguments()
    {
      return !getActualTypeArguments().isEmpty();
    }

    public Collection<JavaType> getActualTypeArguments()
    {
      if (type instanceof DeclaredType)
        return types(((DeclaredType) type).getTypeArguments());
      return new ArrayList<JavaType>();
    }

    public JavaType getResolvedType()
    {
      return element instanceof TypeElement ? declaration((TypeElement) element) : this;
    }

    public boolean isSubtypeOf(JavaType other)
    {
      return types.isSubtype(types.erasure(type), types.erasure(((TypeImpl) other).type));
    }

    @Override
    public boolean equals(Object other)
    {
      return other != null && other.getClass() == getClass()
          && (type == ((TypeImpl) other).type || types.isSameType(type, ((TypeImpl) other).type));
    }

    @Override
    public int hashCode()
    {
      return getRawName().hashCode();
    }

    @Override
    public String toString()
    {
      return type.toString();
    }
  }

  private class TypeVariableImpl extends TypeImpl implements JavaTypeVariable
  {
    TypeVariableImpl(TypeMirror type)
    {
      super(type);
    }

    /** javac gives java.lang.Object where the extends clause is left out: that is no bound. */
    public Collection<JavaType> getBounds()
    {
      List<? extends TypeMirror> bounds = ((TypeParameterElement) element).getBounds();
      if (bounds.size() == 1 && bounds.get(0).toString().equals(Object.class.getName()))
        return new ArrayList<JavaType>();
      return types(bounds);
    }

    public JavaMember getOwningMember()
    {
      Element owner = ((TypeParameterElement) element).getGenericElement();
      if (owner instanceof TypeElement)
        return declaration((TypeElement) owner);
      return new MethodImpl((ExecutableElement) owner);
    }

    public String getQualifiedName()
    {
      return getName();
    }
  }

  private class WildcardImpl extends TypeImpl implements JavaWildcardType
  {
    WildcardImpl(TypeMirror type)
    {
      super(type);
    }

    public JavaType getExtendsBound()
    {
      return type(((WildcardType) type).getExtendsBound());
    }

    public JavaType getSuperBound()
    {
      return type(((WildcardType) type).getSuperBound());
    }
  }

  private class MethodImpl extends ElementImpl implements JavaMethod
  {
    MethodImpl(ExecutableElement method)
    {
      super(method);
    }

    private ExecutableElement method()
    {
      return (ExecutableElement) element;
    }

    /** A constructor is named after its class. */
    @Override
    public String getName()
    {
      return isConstructor() ? getOwningClass().getName() : super.getName();
    }

    public boolean isConstructor()
    {
      return element.getKind() == ElementKind.CONSTRUCTOR;
    }

    public JavaType[] getParameterTypes()
    {
      List<JavaType> result = new ArrayList<JavaType>();
      for (JavaVariable parameter : getParameters())
        result.add(parameter.getResolvedType());
      return result.toArray(new JavaType[result.size()]);
    }

    public Collection<JavaVariable> getParameters()
    {
      Collection<JavaVariable> result = new ArrayList<JavaVariable>();
      for (VariableElement parameter : method().getParameters())
        result.add(new VariableImpl(parameter));
      return result;
    }

    public Collection<JavaType> getExceptions()
    {
      return types(method().getThrownTypes());
    }

    public boolean isVarargs()
    {
      return method().isVarArgs();
    }

    public JavaType getReturnType()
    {
      return type(method().getReturnType());
    }

    public String getSignature()
    {
      List<String> parameters = new ArrayList<String>();
      for (JavaType parameter : getParameterTypes())
        parameters.add(parameter.getRawName());
      return getName() + "(" + String.join(",", parameters) + ")";
    }

    public Collection<JavaTypeVariable> getTypeParameters()
    {
      return typeVariables(method().getTypeParameters());
    }

    public Object getDefaultValue()
    {
      AnnotationValue value = method().getDefaultValue();
      return value == null ? null : value(value);
    }
  }

  private class VariableImpl extends ElementImpl implements JavaVariable
  {
    VariableImpl(VariableElement variable)
    {
      super(variable);
    }

    public JavaType getResolvedType()
    {
      return type(element.asType());
    }
  }

  private class FieldImpl extends VariableImpl implements JavaField
  {
    FieldImpl(VariableElement field)
    {
      super(field);
    }

    public boolean isEnumConstant()
    {
      return element.getKind() == ElementKind.ENUM_CONSTANT;
    }

    public Object getConstantValue()
    {
      return ((VariableElement) element).getConstantValue();
    }
  }

  private class PackageImpl extends ElementImpl implements JavaPackage
  {
    PackageImpl(PackageElement pkg)
    {
      super(pkg);
    }

    /** A package is named in full. */
    @Override
    public String getName()
    {
      return getQualifiedName();
    }

    public String getQualifiedName()
    {
      return ((PackageElement) element).getQualifiedName().toString();
    }

    public Collection<JavaClass> getDeclaredClasses()
    {
      Collection<JavaClass> result = new ArrayList<JavaClass>();
      for (TypeElement type : ElementFilter.typesIn(element.getEnclosedElements()))
        result.add(declaration(type));
      return result;
    }
  }

  private class AnnotationImpl implements JavaAnnotation
  {
    private final AnnotationMirror annotation;
    /** The annotated element; null for an annotation nested in another's value. */
    private final Element owner;

    AnnotationImpl(AnnotationMirror annotation, Element owner)
    {
      this.annotation = annotation;
      this.owner = owner;
    }

    public JavaClass getResolvedType()
    {
      return declaration((TypeElement) annotation.getAnnotationType().asElement());
    }

    public Map<JavaMethod, Object> getArguments()
    {
      Map<JavaMethod, Object> result = new LinkedHashMap<JavaMethod, Object>();
      for (Map.Entry<? extends ExecutableElement, ? extends AnnotationValue> entry
           : annotation.getElementValues().entrySet())
        result.put(new MethodImpl(entry.getKey()), value(entry.getValue()));
      return result;
    }

    public SourceElement getSourceElement()
    {
      return owner == null ? null : source(trees.getPath(owner, annotation), null);
    }

    public int getModifiers()
    {
      return 0;
    }

    @Override
    public boolean equals(Object other)
    {
      return other instanceof AnnotationImpl && annotation.equals(((AnnotationImpl) other).annotation);
    }

    @Override
    public int hashCode()
    {
      return annotation.hashCode();
    }

    @Override
    public String toString()
    {
      return annotation.toString();
    }
  }

  private class SourceImpl implements SourceMember
  {
    private final TreePath path;
    /** The element whose doc comment this is; null where there is none to ask. */
    private final Element element;

    SourceImpl(TreePath path, Element element)
    {
      this.path = path;
      this.element = element;
    }

    private long start()
    {
      CompilationUnitTree unit = path.getCompilationUnit();
      return trees.getSourcePositions().getStartPosition(unit, path.getLeaf());
    }

    public File getFile()
    {
      return new File(path.getCompilationUnit().getSourceFile().toUri());
    }

    public int getLine()
    {
      return (int) path.getCompilationUnit().getLineMap().getLineNumber(start());
    }

    public int getColumn()
    {
      return (int) path.getCompilationUnit().getLineMap().getColumnNumber(start());
    }

    public SourceDocComment getDocComment()
    {
      final String text = element == null ? null : elements.getDocComment(element);
      return text == null ? null : () -> text;
    }
  }
}
