/*
 * Presents a parser type as a Mirror TypeDeclaration. Its declared fields, methods, type
 * parameters and directly nested classes are converted into declarations through
 * DeclarationFactory. Each collection getter fills a new Vector on each call and returns it empty,
 * not null, when the parser reports nothing. These getters require a non-null wrapped type,
 * because none of them checks for one. The package is resolved through DeclarationFactory, and the
 * qualified name is whatever toString produces.
 */
package oracle.j2ee.ws.tools.metadata.mirror.declaration;

import com.sun.mirror.declaration.FieldDeclaration;
import com.sun.mirror.declaration.MethodDeclaration;
import com.sun.mirror.declaration.PackageDeclaration;
import com.sun.mirror.declaration.TypeDeclaration;
import com.sun.mirror.declaration.TypeParameterDeclaration;
import com.sun.mirror.type.InterfaceType;
import com.sun.mirror.util.DeclarationVisitor;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaField;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaTypeVariable;

public class TypeDeclarationImpl extends MemberDeclarationImpl
    implements TypeDeclaration
{
    public TypeDeclarationImpl(JavaType jotType) {
         super(jotType);
    }

    @Override
    public void accept(DeclarationVisitor v) {
        System.out.println("TypeDeclarationImpl.accept");
        v.visitTypeDeclaration(this);
    }

    public Collection<FieldDeclaration> getFields() {
        JavaType javaType = (JavaType)getWrappedJavaElement();
        Collection<FieldDeclaration> results =  new Vector<FieldDeclaration>();
        
        // A null fields collection from the parser is treated like an empty one, so the result is
        // an empty Vector.
        Collection fields = javaType.getDeclaredFields();
        if (fields != null ) {
            Iterator iter = fields.iterator();
            while ( iter.hasNext() ) {
                JavaField javaField = (JavaField) iter.next();
                results.add(DeclarationFactory.newFieldDeclaration(javaField));
            }
        }
        return results;
    }

    public Collection<TypeParameterDeclaration> getFormalTypeParameters() {
        JavaType javaType = (JavaType)getWrappedJavaElement();
        Collection<TypeParameterDeclaration> results =  new Vector<TypeParameterDeclaration>();
        
        // A non-generic type skips the lookup entirely and yields an empty collection; a null
        // parameter list after a positive check does the same.
        if ( javaType.hasTypeParameters() ) {
            Collection parameterTypes = javaType.getTypeParameters();
            if (parameterTypes != null ) {
                Iterator iter = parameterTypes.iterator();
                while ( iter.hasNext() ) {
                    JavaTypeVariable jvar = (JavaTypeVariable ) iter.next();
                    results.add(DeclarationFactory.newTypeParameterDeclaration(jvar));
                }
            }
        }
        return results;
    }
 
    public Collection<? extends MethodDeclaration> getMethods() {
        JavaType javaType = (JavaType)getWrappedJavaElement();
        Collection<MethodDeclaration> results =  new Vector<MethodDeclaration>();
        
        // Methods are converted one by one in the parser's iteration order, with no filtering of
        // constructors or inherited members beyond what getDeclaredMethods returns.
        Collection methods = javaType.getDeclaredMethods();
        if (methods != null ) {
            Iterator iter = methods.iterator();
            while ( iter.hasNext() ) {
                JavaMethod javaMethod = (JavaMethod) iter.next();
                results.add(DeclarationFactory.newMethodDeclaration(javaMethod));
            }
        }
        return results;
    }
    
    public Collection<TypeDeclaration> getNestedTypes() {
        JavaType javaType = (JavaType)getWrappedJavaElement();
        Collection<TypeDeclaration> results =  new Vector<TypeDeclaration>();
        
        // The parser's class list may contain classes not directly owned by this type; the check
        // below keeps only the direct members.
        Collection classes = javaType.getClasses();
        Iterator iter = classes.iterator();
        while ( iter.hasNext() ) {
            JavaClass javaClass = (JavaClass)iter.next();
            // Compares raw names, so type arguments are ignored: for Outer<T>, a class whose
            // owning class is Outer is kept, while a class owned by Outer.Inner is dropped because
            // its owner's raw name differs.
            if ( javaType.getRawName().equals(javaClass.getOwningClass().getRawName()))  {
                results.add(DeclarationFactory.newTypeDeclaration(javaClass));
            }
        }            
        return results;
    }
    public PackageDeclaration getPackage() {
        JavaType javaType = (JavaType)getWrappedJavaElement();
        // The factory returns the cached PackageDeclaration for the package's name.
        return DeclarationFactory.newPackageDeclaration(javaType.getPackage());

    }
    
    public String getQualifiedName() {
       // Uses the toString inherited from a superclass as the qualified name, so changing that
       // toString also changes this result.
       return this.toString();                
    }

    public Collection<InterfaceType> getSuperinterfaces() {
       return null;
    }

}
