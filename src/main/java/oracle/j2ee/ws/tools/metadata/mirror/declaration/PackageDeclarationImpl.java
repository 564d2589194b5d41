/*
 * Presents a parser package model through the Mirror PackageDeclaration interface by sorting the
 * package's declared classes into four groups: annotation types, classes, enums and interfaces.
 * Each group getter re-reads getDeclaredClasses from the wrapped package. It tests each entry with
 * the parser's kind flags and turns each match into a declaration through the matching
 * DeclarationFactory method. A null wrapped element makes every getter, and getQualifiedName,
 * return null instead of an empty collection or name. accept prints a trace line and then hands
 * this object to the visitor's package callback.
 */
package oracle.j2ee.ws.tools.metadata.mirror.declaration;

import com.sun.mirror.declaration.AnnotationTypeDeclaration;
import com.sun.mirror.declaration.ClassDeclaration;
import com.sun.mirror.declaration.EnumDeclaration;
import com.sun.mirror.declaration.InterfaceDeclaration;
import com.sun.mirror.declaration.PackageDeclaration;
import com.sun.mirror.util.DeclarationVisitor;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaPackage;

/**
 * Mirror PackageDeclaration view over a parser JavaPackage. Each getter builds a new collection
 * on every call, filled with the factory's cached type declarations.
 */
public class PackageDeclarationImpl extends DeclarationImpl 
    implements PackageDeclaration
{
    /**
     * The package passed here is what getWrappedJavaElement later returns, which is why every
     * method can cast it back to JavaPackage.
     */
    public PackageDeclarationImpl(JavaPackage jotPackage) {
        super(jotPackage);
    }
    
    // return collection of annotation type declarations defined in this package
    public Collection<AnnotationTypeDeclaration> getAnnotationTypes() {
        // Starts as null so that a missing wrapped package is reported as null, not as an empty
        // Vector.
        Collection<AnnotationTypeDeclaration> result = null;
        JavaPackage javaPackage = (JavaPackage) getWrappedJavaElement();
        if (javaPackage != null) {
            result = new Vector<AnnotationTypeDeclaration>();
            // The collection is raw, so each entry is cast to JavaClass; any other element type
            // would throw ClassCastException.
            Collection classes = javaPackage.getDeclaredClasses();
            Iterator iter = classes.iterator();
            while (iter.hasNext()) {
                JavaClass jc = (JavaClass) iter.next();
                // The only test is isAnnotation, so the result depends solely on the parser's
                // annotation flag and not on the interface flag.
                if (jc.isAnnotation()) {
                    result.add(DeclarationFactory.newAnnotationTypeDeclaration(jc));
                }
            }
        }
        return result;
    }

    // return collection of class type declarations defined in this package
    public Collection<ClassDeclaration> getClasses() {
        Collection<ClassDeclaration> result = null;
        JavaPackage javaPackage = (JavaPackage) getWrappedJavaElement();
        if (javaPackage != null) {
            result = new Vector<ClassDeclaration>();
            Collection classes = javaPackage.getDeclaredClasses();
            Iterator iter = classes.iterator();
            while (iter.hasNext()) {
                JavaClass jc = (JavaClass) iter.next();
                // Excludes interfaces and annotations but not enums, so an enum that the parser
                // reports as neither interface nor annotation is returned here as well as by
                // getEnums.
                if (!jc.isInterface() && !jc.isAnnotation()) {
                    result.add(DeclarationFactory.newClassDeclaration(jc));
                
                }
            }
        }
        return result;        
    }
    
    
    // return collection of enum type declarations defined in this package
    public Collection<EnumDeclaration> getEnums() {
        Collection<EnumDeclaration> result = null;
        JavaPackage javaPackage = (JavaPackage) getWrappedJavaElement();
        if (javaPackage != null) {
            result = new Vector<EnumDeclaration>();
            Collection classes = javaPackage.getDeclaredClasses();
            Iterator iter = classes.iterator();
            while (iter.hasNext()) {
                JavaClass jc = (JavaClass) iter.next();
                if (jc.isEnum()) {
                    result.add(DeclarationFactory.newEnumDeclaration(jc));
                
                }
            }
        }
        return result;        
    }
    
    // return collection of interface type declarations defined in this package
    public Collection<InterfaceDeclaration> getInterfaces() {
        Collection<InterfaceDeclaration> result = null;
        JavaPackage javaPackage = (JavaPackage) getWrappedJavaElement();
        if (javaPackage != null) {
            result = new Vector<InterfaceDeclaration>();
            Collection classes = javaPackage.getDeclaredClasses();
            Iterator iter = classes.iterator();
            while (iter.hasNext()) {
                JavaClass jc = (JavaClass) iter.next();
                // There is no annotation check here, so an annotation the parser also flags as an
                // interface is returned both here and by getAnnotationTypes.
                if (jc.isInterface()) {
                    result.add(DeclarationFactory.newInterfaceDeclaration(jc));
                
                }
            }
        }
        return result;        
    } 
    
    // return full pathname for this package
    public String getQualifiedName() {
        // The name comes straight from the parser package; null is returned only when no package
        // is wrapped.
        JavaPackage javaPackage = (JavaPackage) getWrappedJavaElement();
        if (javaPackage != null) {
            return javaPackage.getQualifiedName();
        }
        return null;
    }                    
    
    @Override
    public void accept(DeclarationVisitor v) {
        // Writes a trace line to standard output on every visit, before dispatching.
        System.out.println("PackageDeclarationImpl.accept");
        v.visitPackageDeclaration(this);    
    }


}
