/*
 * Turns parser model elements into mirror declaration objects by passing each element down a chain
 * of factory methods that narrow it by kind: member or package, then method, field or type, then
 * the most specific declaration class. Every method returns null for null input. Interface,
 * annotation-type, class, enum and package declarations are stored in one static map shared by all
 * callers, so repeated requests for the same name return the same instance until
 * resetDeclarationCache empties it. Other declarations are built fresh on each call.
 */
package oracle.j2ee.ws.tools.metadata.mirror.declaration;

import com.sun.mirror.declaration.AnnotationTypeDeclaration;
import com.sun.mirror.declaration.AnnotationTypeElementDeclaration;
import com.sun.mirror.declaration.ClassDeclaration;
import com.sun.mirror.declaration.ConstructorDeclaration;
import com.sun.mirror.declaration.Declaration;
import com.sun.mirror.declaration.EnumConstantDeclaration;
import com.sun.mirror.declaration.EnumDeclaration;
import com.sun.mirror.declaration.ExecutableDeclaration;
import com.sun.mirror.declaration.FieldDeclaration;
import com.sun.mirror.declaration.InterfaceDeclaration;
import com.sun.mirror.declaration.MemberDeclaration;
import com.sun.mirror.declaration.MethodDeclaration;
import com.sun.mirror.declaration.PackageDeclaration;
import com.sun.mirror.declaration.ParameterDeclaration;
import com.sun.mirror.declaration.TypeDeclaration;
import com.sun.mirror.declaration.TypeParameterDeclaration;

import java.util.HashMap;
import java.util.Map;

import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaField;
import oracle.javatools.parser.java.v2.model.JavaMember;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaPackage;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaTypeVariable;
import oracle.javatools.parser.java.v2.model.JavaVariable;

public class DeclarationFactory
{
  /**
   * Holds type declarations keyed by getRawName and package declarations keyed by getName; entries
   * stay until resetDeclarationCache runs.
   */
  private static Map<String,Declaration> _cache = new HashMap<String, Declaration>(100);
  
  /**
   * After this call, the next request for a name builds a new wrapper, so it is no longer the same
   * instance as one returned earlier.
   */
  public static void resetDeclarationCache()
  {
    _cache.clear();
  }
  
  /**
   * Only non-null declarations are ever put in the map, so a null result always means a miss.
   */
  private static Declaration checkCache(String key) 
  {
    if(_cache.containsKey(key))
      return _cache.get(key);
      
    return null;
  }
    
  /**
   * JavaMember is tested first, so a member always takes the member path; any element matching
   * none of the four kinds falls back to a plain DeclarationImpl.
   */
  public static Declaration newDeclaration(JavaElement element)
  {
    if(element != null) {
      if(element instanceof JavaMember) {
        return newMemberDeclaration((JavaMember)element);
      } else if(element instanceof JavaPackage) {
        return newPackageDeclaration((JavaPackage)element);
      } else if(element instanceof JavaVariable) {
        return newParameterDeclaration((JavaVariable)element);
      } else if(element instanceof JavaTypeVariable) {
        return newTypeParameterDeclaration((JavaTypeVariable)element);
      } else 
        return new DeclarationImpl(element);
    } else
      return null;
  }
  
  /**
   * Returns null both for null input and for a member that is not a method, field or type.
   */
  public static MemberDeclaration newMemberDeclaration(JavaMember member)
  {
    if(member != null) {
      if(member instanceof JavaMethod) {
        return newExecutableDeclaration((JavaMethod)member);
      } else if(member instanceof JavaField) {
        return newFieldDeclaration((JavaField)member);
      } else if(member instanceof JavaType) {
        return newTypeDeclaration((JavaType)member);
      }
    }
    
    return null;
  }
    
  public static ExecutableDeclaration newExecutableDeclaration(JavaMethod method) 
  {
    if(method != null) {
      // Constructors must be routed away here, because the MethodDeclarationImpl constructor
      // throws IllegalArgumentException for a constructor.
      if(method.isConstructor()) {
        return newConstructorDeclaration(method);
      } else 
        return newMethodDeclaration(method);
    } else
      return null;
  }
  
  public static ConstructorDeclaration newConstructorDeclaration(JavaMethod method)
  {
    if(method == null)
      return null;
    
    return new ConstructorDeclarationImpl(method);
  }
  
  public static MethodDeclaration newMethodDeclaration(JavaMethod method)
  {
    if(method != null) {
     
      // The owning class is dereferenced without a null check, so a method must have an owner
      // here.
      JavaType owner = method.getOwningClass();
      // A method declared inside an annotation type, such as value() in an @interface, becomes an
      // annotation type element instead of a plain method.
      if(owner.isAnnotation()) {
        return newAnnotationTypeElementDeclaration( method );
      } else {
        return new MethodDeclarationImpl(method);
      }
    } else 
      return null;
  }
  
  public static AnnotationTypeElementDeclaration newAnnotationTypeElementDeclaration(JavaMethod method)
  {
    if(method == null)
      return null;
    
    return new AnnotationTypeElementDeclarationImpl(method);
  }
  
  public static FieldDeclaration newFieldDeclaration(JavaField field)
  {
    if(field != null) {
      // Enum constants are split off first; EnumConstantDeclarationImpl rejects any field that is
      // not an enum constant.
      if(field.isEnumConstant()) {
        return newEnumConstantDeclaration(field);
      } else {
        return new FieldDeclarationImpl(field);
      }
    }
      
    return null;
  }
  
  public static EnumConstantDeclaration newEnumConstantDeclaration(JavaField field)
  {
    if(field == null)
      return null;
    
    return new EnumConstantDeclarationImpl(field);
  }
  
  public static TypeDeclaration newTypeDeclaration(JavaType javaType)
  {
    if(javaType != null) {
      // Annotation types report isInterface and are diverted later in newInterfaceDeclaration;
      // enums take the class path and are diverted in newClassDeclaration.
      if(javaType.isInterface()) {
        return newInterfaceDeclaration(javaType);
      } else
        return newClassDeclaration(javaType);
    } else
      return null;
  }
  
  public static InterfaceDeclaration newInterfaceDeclaration(JavaType javaType)
  {
    if(javaType != null) {
      if(javaType.isAnnotation()) {
        return newAnnotationTypeDeclaration(javaType);
      } else {
        // The annotation check runs before the lookup, so annotation types are found through their
        // own factory method; the cast assumes the entry under this raw name is an interface
        // declaration.
        InterfaceDeclaration cached = (InterfaceDeclaration)checkCache(javaType.getRawName());
        if(cached != null) {
          return cached;
        }
        
        InterfaceDeclaration type = new InterfaceDeclarationImpl(javaType);

        // Storing the instance means, for example, that two members owned by the same interface
        // get the same object back from getDeclaringType.
        _cache.put(javaType.getRawName(), type);
        return type;
      }
    } else 
      return null;
  }
  
  public static AnnotationTypeDeclaration newAnnotationTypeDeclaration(JavaType javaType)
  {
    if(javaType == null)
      return null;
    
    AnnotationTypeDeclaration cached = (AnnotationTypeDeclaration)checkCache(javaType.getRawName());
    if(cached != null) {
     return cached;
    }
    
    AnnotationTypeDeclaration type = new AnnotationTypeDeclarationImpl(javaType);
    
    _cache.put(javaType.getRawName(), type);
    
    return type;
  }
  
  public static ClassDeclaration newClassDeclaration(JavaType javaType)
  {
    if(javaType != null) {
      if(javaType.isEnum()) 
      {
        return newEnumDeclaration(javaType);
      } else  {
        
        // Enums were diverted above, so this lookup is only reached for ordinary classes.
        ClassDeclaration cached = (ClassDeclaration)checkCache(javaType.getRawName());
        if(cached != null)  {
          return cached;
        }
        
        ClassDeclaration type = new ClassDeclarationImpl(javaType);
              
        _cache.put(javaType.getRawName(), type);
        return type;
      }
    } else 
      return null;
  }
  
  public static EnumDeclaration newEnumDeclaration(JavaType javaType)
  {
    if(javaType == null)
      return null;
    
    EnumDeclaration cached = (EnumDeclaration)checkCache(javaType.getRawName());
    if(cached != null)  {
      return cached;
    }
    
    // EnumDeclarationImpl throws IllegalArgumentException if the type is not an enum, so callers
    // must pass only enum types here.
    EnumDeclaration type = new EnumDeclarationImpl(javaType);
    
    _cache.put(javaType.getRawName(), type);
    return type;
  }
  
  public static PackageDeclaration newPackageDeclaration(JavaPackage jPackage)
  {
    if(jPackage == null)
      return null;
    
    // Packages are keyed by name in the same map as types.
    PackageDeclaration cached = (PackageDeclaration)checkCache(jPackage.getName());
    if(cached != null) {
      return cached;
    }
    
    PackageDeclaration decl = new PackageDeclarationImpl(jPackage);
    _cache.put(jPackage.getName(), decl);
    return decl;
    
  }
  
  public static ParameterDeclaration newParameterDeclaration(JavaVariable variable)
  {
    if(variable == null)
      return null;
    
    // Parameter declarations are not cached; each call wraps the variable in a new object.
    return new ParameterDeclarationImpl(variable);
  }
  
  public static TypeParameterDeclaration newTypeParameterDeclaration(JavaTypeVariable typeVariable)
  {
    if(typeVariable == null)
      return null;
    
    // Type parameter declarations are also built fresh on every call.
    return new TypeParameterDeclarationImpl(typeVariable);
  }
}
