// Stand-in for Luban's CompressionPredicate (top.zibin:Luban, not served here): decides whether a path is compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
