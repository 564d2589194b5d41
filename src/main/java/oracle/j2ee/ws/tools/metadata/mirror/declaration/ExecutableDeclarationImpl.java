package oracle.j2ee.ws.tools.metadata.mirror.declaration;

import com.sun.mirror.declaration.ExecutableDeclaration;
import com.sun.mirror.declaration.ParameterDeclaration;
import com.sun.mirror.declaration.TypeParameterDeclaration;
import com.sun.mirror.type.ReferenceType;
import com.sun.mirror.util.DeclarationVisitor;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import oracle.j2ee.ws.tools.metadata.mirror.type.TypeMirrorFactory;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaTypeVariable;
import oracle.javatools.parser.java.v2.model.JavaVariable;

/**
 * Provide the common implementation of a method declaration and constructor
 * declaration. Provide a common supertype for method declarations and
 * constructor declarations.
 * 
 * 
 */
public class ExecutableDeclarationImpl extends MemberDeclarationImpl
    implements ExecutableDeclaration
{
  /**
   * Create a executable declaration.
   * 
   * @param jotMethod
   */
  public ExecutableDeclarationImpl(JavaMethod jotMethod)
  {
    // Will allow constuctor as well
    super(jotMethod);
  }

  /**
   * Accept a visitor to visit this executable declaration.
   * 
   * @param v -
   *          the visitor
   */
  @Override
  public void accept(DeclarationVisitor v)
  {
    System.out.println("ExecutableDeclarationImpl.accept");

    v.visitExecutableDeclaration(this);
  }

  /**
   * Return the formal type parameters of this method or constructor, in
   * declaration order. If there are none, return an empty collection.
   * 
   * @return the formal type parameters of this method
   */
  public Collection<TypeParameterDeclaration> getFormalTypeParameters()
  {
    // Type variables come from the type parameter list of the method itself.
    JavaMethod javaMethod = (JavaMethod) getWrappedJavaElement();

    Collection<TypeParameterDeclaration> results = new Vector<TypeParameterDeclaration>();

    Collection<JavaTypeVariable> params = javaMethod.getTypeParameters();
    for( JavaTypeVariable jtv : params )
    {
      results.add( DeclarationFactory.newTypeParameterDeclaration(jtv) );
    }
    
    return results;
  }

  /**
   * Return the parameters of this method or constructor. Return a collection
   * consisting of the parameters, in declaration order. If this executable
   * declaration has no parameters, return an empty collection.
   * 
   * @return the parameters of this method or constructor
   */
  public Collection<ParameterDeclaration> getParameters()
  {
    // Keeps the model's parameter order. Each call builds new wrappers, and a null parameter list
    // gives an empty collection.
    JavaMethod javaMethod = (JavaMethod) getWrappedJavaElement();
    
    Collection<ParameterDeclaration> results = new Vector<ParameterDeclaration>();
    Collection parameters = javaMethod.getParameters();
    if(parameters != null) 
    {
      Iterator iter = parameters.iterator();
      while(iter.hasNext()) 
      {
        JavaVariable jvar = (JavaVariable) iter.next();
        results.add( DeclarationFactory.newParameterDeclaration(jvar) );
      }
    }
    
    return results;
  }

  /**
   * Return the throws clause of this method of constructor. Return a collection
   * consisting of of the thrown types in declaration order. If this executable
   * declaration does not have a throws clause, return an empty collection.
   * 
   * @return the thrown types
   */
  public Collection<ReferenceType> getThrownTypes()
  {
    JavaMethod javaMethod = (JavaMethod) getWrappedJavaElement();
    
    Collection<ReferenceType> results = new Vector<ReferenceType>();
    // Each thrown type is wrapped as a ReferenceType in model order. A null exception list gives
    // an empty collection.
    Collection exceptions = javaMethod.getExceptions();
    if(exceptions != null) 
    {
      Iterator iter = exceptions.iterator();
      while(iter.hasNext()) 
      {
        JavaType jtype = (JavaType) iter.next();
        results.add( TypeMirrorFactory.newReferenceType(jtype) );
      }
    }
    
    return results;
  }

  /**
   * Return whether this method or constructor has variable arity.
   * 
   * @return <tt>true</tt> if this method variable arity, otherwise
   *         <tt>false</tt>
   */
  public boolean isVarArgs()
  {
    JavaMethod javaMethod = (JavaMethod) getWrappedJavaElement();
    
    return javaMethod.isVarargs();
  }
}
