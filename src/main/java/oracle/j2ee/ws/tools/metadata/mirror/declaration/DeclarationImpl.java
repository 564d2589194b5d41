package oracle.j2ee.ws.tools.metadata.mirror.declaration;

import com.sun.mirror.declaration.AnnotationMirror;
import com.sun.mirror.declaration.Declaration;
import com.sun.mirror.declaration.Modifier;
import com.sun.mirror.util.DeclarationVisitor;
import com.sun.mirror.util.SourcePosition;

import java.lang.annotation.Annotation;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.j2ee.ws.common.util.JavaModelHelper;
import oracle.j2ee.ws.tools.metadata.mirror.MirrorApiImpl;
import oracle.j2ee.ws.tools.metadata.mirror.MirroredAnnotationProxy;
import oracle.j2ee.ws.tools.metadata.mirror.util.SourcePositionImpl;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaHasAnnotations;
import oracle.javatools.parser.java.v2.model.JavaHasName;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceMember;
import oracle.javatools.parser.java.v2.model.doc.SourceDocComment;

/**
 * A DeclarationImpl is the root of the mirror's declaration type hierarchy.
 * It represents the declaration of a program element such as a package,
 * class, or method.
 * 
 */
public class DeclarationImpl extends MirrorApiImpl implements Declaration
{
  public DeclarationImpl(JavaElement jotElement)
  {
    super(jotElement);
  }

  /**
   * Accept a visitor.
   * 
   * @param v -
   *          the visitor
   */
  public void accept(DeclarationVisitor v) {
    System.out.println("DeclarationImpl.accept");

     
    v.visitDeclaration(this);
  }

  /**
   * Return the annotation of this program element for the
   * given annotation type, or null if no such annotation exists.
   * 
   * @param annotationType  The annotation type
   *
   * @return the annotation of this program element for the
   * given type, or null if no such annotation exists.
   */
  public <A extends Annotation> A getAnnotation(Class<A> annotationType) 
  {
    // Null when annotationType is null or when the wrapped element cannot carry annotations.
    if(annotationType != null) 
    {
      JavaElement jelement = getWrappedJavaElement();
      
      if (jelement instanceof JavaHasAnnotations) 
      {
        JavaHasAnnotations annotated = (JavaHasAnnotations) jelement;
        
        // Get the JOT representation of that annotation type from the model
        JavaClass jc = null;
        try {
          // The annotation class is found in the model by its name. A hit is returned as a proxy
          // implementing annotationType, backed by the model annotation and loaded through the
          // helper's class loader.
          jc = JavaModelHelper.getJavaClass(annotationType.getName());

          // Find the annotation by class
          JavaAnnotation ja = annotated.getAnnotation(jc);
          if (ja == null)
            return null;
          // Wrap it.
          return MirroredAnnotationProxy.getProxy( ja, annotationType, 
              JavaModelHelper.getClassLoader());
        }
        catch (ClassNotFoundException cnfe) 
        {
          // A class the model cannot find surfaces as an unchecked RuntimeException, not as null.
          throw new RuntimeException("Failed to load annotation class; "
                                   + annotationType.getName(), cnfe);
        }
      }
    }

    return null;
  }

  /** 
   * Return annotations that are directly present on this declaration.
   * Note: annotations are returned in no specific order.
   * If a predictable order is required then do not use this method.
   * Instead establish your own order when writing the annotation
   * processor.  For example, if a set of annotations have a common
   * supertype, use getAnnotation to extract an ordered list of annotations
   * of that type.
   * 
   * @return the annotations
   */
  public Collection<AnnotationMirror> getAnnotationMirrors() 
  {
    // Returns null, not an empty collection, for elements that cannot carry annotations. Returns
    // an empty collection for elements that can carry them but have none. Each call builds new
    // mirror objects.
    JavaElement jelement = getWrappedJavaElement();
    
    // Only elements that can carry annotations are handled.
    if (jelement instanceof JavaHasAnnotations) 
    {
      JavaHasAnnotations annotated = (JavaHasAnnotations) jelement;
      
      // Grab the annotations
      Collection<AnnotationMirror> result = new Vector<AnnotationMirror>();
      Collection jannos = annotated.getAnnotations();
      
      // If there were no annotations, return an empty set.
      if (jannos == null) 
        return result;
      
      // Wrap each JOT annotation in a AnnotationMirrorImpl and add it
      // to the result set.
      Iterator iter = jannos.iterator();
      while (iter.hasNext())
      {
        JavaAnnotation ja = (JavaAnnotation) iter.next();
        result.add( new AnnotationMirrorImpl( ja ) );
      }
      
      return result;
    }
    
    return null;
  }

  /**
   * Return the text of the documentation ("javadoc") comment of the
   * declaration, or null if there is no such comment.
   * 
   * @return a String with the documentation comment of the declaration
   */
  public String getDocComment()
  {
    // Only source members have doc comments. Any other element, or a member without a comment,
    // gives null.
    SourceElement sourceElement = getWrappedJavaElement().getSourceElement();
    if(sourceElement instanceof SourceMember) 
    {
      SourceMember sourceMember = (SourceMember) sourceElement;
      SourceDocComment docComment = sourceMember.getDocComment();
      if (docComment != null) 
      {
        return docComment.getText();
      }
    }
    
    return null;
  }
  
  /**
   * Return the modifiers of the declaration, excluding annotations.
   * The order of the modifiers in the collection is not specified.
   * 
   * @return the modifiers of the declaration
   */
  public Collection<Modifier> getModifiers()
  {  
    // java.lang.reflect.Modifier.toString gives lowercase keywords separated by spaces. For
    // example, "public static final" upper-cased becomes PUBLIC, STATIC and FINAL. Every token
    // must match a Modifier constant name, or valueOf throws IllegalArgumentException. With no
    // modifiers the result is empty.
    Collection<Modifier> modifiers = new Vector<Modifier>();
    
    // Tokenize the result of toString on the reflection modifiers and add
    // them to the result set.
    StringTokenizer st = new StringTokenizer(
        java.lang.reflect.Modifier.toString(getWrappedJavaElement().getModifiers()) );
    while (st.hasMoreTokens()) 
    {
      modifiers.add( Modifier.valueOf( st.nextToken().toUpperCase(Locale.ENGLISH) ) );
    }
    
    return modifiers;
  }

  /**
   * Return the source position of the beginning of the declaration.
   * 
   * @return the source position of the beginning of the declaration
   */

  public SourcePosition getPosition()
  {
     JavaElement jelement = getWrappedJavaElement();
     
     // Null when the element has no source element to take a position from.
     if(jelement.getSourceElement() != null)
       return new SourcePositionImpl(jelement.getSourceElement());
     else
       return null;
  }
  
  /**
   * Return the simple (unqualified) name of this declaration.
   * 
   * @return the simple name of this declaration
   */
  public String getSimpleName()
  {
    JavaElement jelement = getWrappedJavaElement();
    
    // Elements without a name give null.
    if (jelement instanceof JavaHasName) 
    {
      JavaHasName jhasName = (JavaHasName) jelement;
      return jhasName.getName();
    }
  
    return null;
  }
  
}
