// Stand-in for Luban's OnRenameListener (top.zibin.luban): names the compressed files.
package top.zibin.luban;

public interface OnRenameListener {

    /**
     * @return the file name, without folder, for the compressed copy of filePath
     */
    String rename(String filePath);
}
