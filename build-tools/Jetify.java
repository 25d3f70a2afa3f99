/*
 * Unpacks the jars named after OUT_DIR into OUT_DIR. It skips directories and META-INF entries,
 * copies resources unchanged and sends each class through a chain of ASM visitors into a
 * ClassWriter. Every class passes the ClassRemapper built from MAP. LogisticsCenter also gets
 * route registration calls in loadRouterMap, and a class above version 50 that branches without
 * stack map frames is written with version 50. Jars are processed in argument order, so on a
 * repeated path the later jar's file is the one left.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Build step: unpacks jars into a class folder, rewriting references to the old
 * android.support.* classes to their androidx names (the served Glide 3.7.0, ARouter,
 * AndPermission, RecyclerViewHeader2, JiaoZi and EventBus jars were built against them).
 * It also does the ARouter auto-register step: LogisticsCenter.loadRouterMap() registers the
 * route tables named in the ROUTES environment variable, as ARouter looks for them in a dex
 * file otherwise, which a JVM host doesn't have.
 * Classes of version 51 or later that branch but carry no stack map frames (dex tools never needed
 * them; the Umeng jar ships such classes) are marked version 50, whose verifier works without.
 * Usage: ROUTES="a.B c.D" java -cp asm.jar:asm-commons.jar Jetify.java OUT_DIR JAR...
 */
public class Jetify {
    // old class (with its nested classes) -> androidx; androidx core keeps some android/support/v4
    // names of its own, so only these classes are mapped
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
        {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
        {"android/support/v4/app/DialogFragment", "androidx/fragment/app/DialogFragment"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"},
        {"android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"},
        {"android/support/v4/app/FragmentTransaction", "androidx/fragment/app/FragmentTransaction"},
        {"android/support/v7/app/ActionBar", "androidx/appcompat/app/ActionBar"},
        {"android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity"},
        {"android/support/v7/view/ContextThemeWrapper", "androidx/appcompat/view/ContextThemeWrapper"},
        {"android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager"},
        {"android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/v7/widget/StaggeredGridLayoutManager", "androidx/recyclerview/widget/StaggeredGridLayoutManager"},
    };

    /**
     * Internal name of the class whose loadRouterMap gets the register calls; it matches no MAP
     * key, so the remapper leaves it and the owner of those calls unchanged.
     */
    static final String CENTER = "com/alibaba/android/arouter/core/LogisticsCenter";

    /**
     * Works on any method named loadRouterMap, whatever its descriptor. Before each void RETURN it
     * emits one ldc of the route name and one invokestatic register(String) per ROUTES entry, so
     * every exit path registers all routes. With ROUTES="a.B c.D" each return is preceded by two
     * such pairs, a.B first.
     */
    static ClassVisitor registerRoutes(ClassVisitor next) {
        return new ClassVisitor(Opcodes.ASM9, next) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] ex) {
                MethodVisitor mv = super.visitMethod(access, name, desc, sig, ex);
                if (!name.equals("loadRouterMap")) {
                    return mv;
                }
                return new MethodVisitor(Opcodes.ASM9, mv) {
                    @Override
                    public void visitInsn(int opcode) {
                        if (opcode == Opcodes.RETURN) {
                            // ROUTES is read again at each return and has to be set whenever
                            // LogisticsCenter is among the inputs; names may be separated by any
                            // run of whitespace.
                            for (String route : System.getenv("ROUTES").trim().split("\\s+")) {
                                super.visitLdcInsn(route);
                                super.visitMethodInsn(Opcodes.INVOKESTATIC, CENTER, "register", "(Ljava/lang/String;)V", false);
                            }
                        }
                        super.visitInsn(opcode);
                    }
                };
            }
        };
    }

    /**
     * Makes a separate pass that returns true when some method has a jump, a switch or a try-catch
     * block and no method has a frame. The two flags span the whole class, so one method with
     * frames exempts all of it.
     */
    static boolean branchesWithoutFrames(ClassReader reader) {
        boolean[] seen = new boolean[2]; // branches, frames
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] ex) {
                return new MethodVisitor(Opcodes.ASM9) {
                    @Override
                    public void visitJumpInsn(int opcode, Label label) {
                        seen[0] = true;
                    }

                    @Override
                    public void visitTableSwitchInsn(int min, int max, Label dflt, Label... labels) {
                        seen[0] = true;
                    }

                    @Override
                    public void visitLookupSwitchInsn(Label dflt, int[] keys, Label[] labels) {
                        seen[0] = true;
                    }

                    @Override
                    public void visitTryCatchBlock(Label start, Label end, Label handler, String type) {
                        seen[0] = true;
                    }

                    @Override
                    public void visitFrame(int type, int nLocal, Object[] local, int nStack, Object[] stack) {
                        seen[1] = true;
                    }
                };
            }
        }, 0);
        return seen[0] && !seen[1];
    }

    public static void main(String[] args) throws IOException {
        Path out = Paths.get(args[0]);
        // Maps internal names by the first MAP key that equals the name, or that prefixes it
        // either as a package ending in a slash or as an outer class followed by $. So
        // android/support/v4/app/Fragment$SavedState becomes
        // androidx/fragment/app/Fragment$SavedState, while android/support/v4/app/FragmentActivity
        // does not start with Fragment$ and falls through to its own entry.
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] m : MAP) {
                    if (name.equals(m[0]) || name.startsWith(m[0].endsWith("/") ? m[0] : m[0] + "$")) {
                        return m[1] + name.substring(m[0].length());
                    }
                }
                return name;
            }
        };
        for (int i = 1; i < args.length; i++) {
            try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[i]))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    if (e.isDirectory() || e.getName().startsWith("META-INF/")) {
                        continue;
                    }
                    byte[] bytes = in.readAllBytes();
                    if (e.getName().endsWith(".class")) {
                        // COMPUTE_MAXS recomputes max stack and locals, which the pushed route
                        // names raise, but it does not recompute frames: the frames read from the
                        // input are written back.
                        ClassWriter cw = new ClassWriter(ClassWriter.COMPUTE_MAXS);
                        ClassVisitor cv = new ClassRemapper(cw, remapper);
                        if (e.getName().equals(CENTER + ".class")) {
                            cv = registerRoutes(cv);
                        }
                        ClassReader reader = new ClassReader(bytes);
                        // The major version is the short at byte offset 6, after the 4-byte magic
                        // and the 2-byte minor version. Only values above V1_6 (50) are checked,
                        // so a version-52 class with branches and no frames leaves as version 50.
                        if (reader.readShort(6) > Opcodes.V1_6 && branchesWithoutFrames(reader)) {
                            // Wrapped last, so it receives events first and passes the lowered
                            // version down the chain.
                            cv = new ClassVisitor(Opcodes.ASM9, cv) {
                                @Override
                                public void visit(int v, int access, String name, String sig, String sup, String[] in) {
                                    super.visit(Opcodes.V1_6, access, name, sig, sup, in);
                                }
                            };
                        }
                        reader.accept(cv, 0);
                        bytes = cw.toByteArray();
                    }
                    // Entries keep their jar paths under OUT_DIR; parent folders are created as
                    // needed and an existing file is overwritten.
                    Path target = out.resolve(e.getName());
                    Files.createDirectories(target.getParent());
                    Files.write(target, bytes);
                }
            }
        }
    }
}
