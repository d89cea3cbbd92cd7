package core;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.json.JSONObject;

/**
 * wtdb文件内部元数据管理
 */
public class WtdbMetadata {
    public static final String logTag = "DatabaseMetadata";
    public static final String metadataFileName = "metadata.json";

    /**
     * 元数据信息
     */
    public static class WtdbMetadataInfo {
        public int year;  // 年份
        public int week;  // 周次

        public String formatLabel() {
            return year + "年" + week + "周";
        }
    }

    /**
     * 读取元数据（已废弃，从目录下共享的 metadata.json 读取）
     * @return 元数据对象，如果文件不存在或读取失败返回 null
     */
    public static WtdbMetadataInfo readMetadata(File wtdbFile) {
        Log.w(logTag, "警告：使用共享的 metadata.json 已废弃，请使用 loadWtdbMetadata(wtdbFile)");
        try {
            File metadataFile = new File(wtdbFile, metadataFileName);
            if (!metadataFile.exists()) {
                return null;
            }

            FileInputStream fis = new FileInputStream(metadataFile);
            byte[] bytes = new byte[(int) metadataFile.length()];
            try {
                fis.read(bytes);
            } finally {
                fis.close();
            }

            String json = new String(bytes, "UTF-8");
            JSONObject jsonObject = new JSONObject(json);

            WtdbMetadataInfo metadata = new WtdbMetadataInfo();
            metadata.year = jsonObject.getInt("year");
            metadata.week = jsonObject.getInt("week");

            return metadata;

        } catch (Exception e) {
            Log.e(logTag, "读取元数据失败", e);
            return null;
        }
    }

    /**
     * 读取 wtdb 文件的元数据
     * @param wtdbFile wtdb 文件
     * @return 元数据对象，如果文件不存在或读取失败返回 null
     */
    public static WtdbMetadataInfo readWtdbMetadata(File wtdbFile) {
        try {
            if (!wtdbFile.exists()) {
                return null;
            }

            FileInputStream fis = new FileInputStream(wtdbFile);
            java.util.zip.ZipInputStream zis = new java.util.zip.ZipInputStream(fis);

            java.util.zip.ZipEntry entry;
            try {
                while ((entry = zis.getNextEntry()) != null) {
                    if (metadataFileName.equals(entry.getName())) {
                        // 读取 metadata.json 内容
                        byte[] bytes = readAllBytes(zis);
                        String json = new String(bytes, "UTF-8");

                        JSONObject jsonObject = new JSONObject(json);
                        WtdbMetadataInfo metadata = new WtdbMetadataInfo();
                        metadata.year = jsonObject.getInt("year");
                        metadata.week = jsonObject.getInt("week");

                        zis.closeEntry();
                        zis.close();
                        fis.close();
                        return metadata;
                    }
                    zis.closeEntry();
                }

                zis.close();
                fis.close();
                return null;  // 没有找到 metadata.json
            } finally {
                zis.close();
            }

        } catch (Exception e) {
            Log.e(logTag, "读取wtdb元数据失败", e);
            return null;
        }
    }

    /**
     * 从输入流读取所有字节
     */
    public static byte[] readAllBytes(java.io.InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer, 0, buffer.length)) != -1) {
            out.write(buffer, 0, len);
        }
        out.flush();
        return out.toByteArray();
    }

    /**
     * 保存元数据（已废弃，写入目录下共享的 metadata.json）
     * @param wtdbFile wtdb文件
     * @param year 年份
     * @param week 周次
     */
    public static void saveMetadata(File wtdbFile, int year, int week) {
        Log.w(logTag, "警告：使用共享的 metadata.json 已废弃，请使用 saveWtdbMetadata(wtdbFile, year, week)");
        try {
            File metadataFile = new File(wtdbFile, metadataFileName);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("year", year);
            jsonObject.put("week", week);

            FileOutputStream fos = new FileOutputStream(metadataFile);
            try {
                fos.write(jsonObject.toString().getBytes("UTF-8"));
            } finally {
                fos.close();
            }

            Log.d(logTag, "已保存元数据: " + year + "年" + week + "周");

        } catch (Exception e) {
            Log.e(logTag, "保存元数据失败", e);
        }
    }

    /**
     * 保存元数据到 wtdb 文件（重新打包 ZIP）
     * @param wtdbFile wtdb 文件
     * @param year 年份
     * @param week 周次
     */
    public static void saveWtdbMetadata(File wtdbFile, int year, int week) {
        try {
            if (!wtdbFile.exists()) {
                Log.e(logTag, "wtdb文件不存在: " + wtdbFile.getAbsolutePath());
                return;
            }

            // 步骤1：读取所有文件（临时保存到内存）
            java.util.ArrayList<Entry> files = new java.util.ArrayList<>();

            FileInputStream fis = new FileInputStream(wtdbFile);
            java.util.zip.ZipInputStream zis = new java.util.zip.ZipInputStream(fis);

            java.util.zip.ZipEntry entry;
            try {
                while ((entry = zis.getNextEntry()) != null) {
                    Entry file = new Entry();
                    file.name = entry.getName();
                    file.data = readAllBytes(zis);
                    files.add(file);
                    zis.closeEntry();
                }

                zis.close();
                fis.close();
            } finally {
                zis.close();
            }

            // 步骤2：更新或添加 metadata.json
            boolean found = false;
            for (Entry file : files) {
                if (metadataFileName.equals(file.name)) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("year", year);
                    jsonObject.put("week", week);
                    file.data = jsonObject.toString().getBytes("UTF-8");
                    found = true;
                    break;
                }
            }

            if (!found) {
                Entry metadataEntry = new Entry();
                metadataEntry.name = metadataFileName;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("year", year);
                jsonObject.put("week", week);
                metadataEntry.data = jsonObject.toString().getBytes("UTF-8");
                files.add(metadataEntry);
            }

            // 步骤3：重新写入 ZIP 文件（先写入临时文件，再替换原文件）
            File tmpFile = new File(wtdbFile.getPath() + ".tmp");
            FileOutputStream fos = new FileOutputStream(tmpFile);
            java.util.zip.ZipOutputStream zos = new java.util.zip.ZipOutputStream(fos);

            boolean written = false;
            try {
                for (Entry file : files) {
                    java.util.zip.ZipEntry zipEntry = new java.util.zip.ZipEntry(file.name);
                    zos.putNextEntry(zipEntry);
                    zos.write(file.data);
                    zos.closeEntry();
                }

                zos.close();
                fos.close();
                written = true;
            } finally {
                fos.close();
                if (!written) {
                    tmpFile.delete();
                }
            }

            if (!tmpFile.renameTo(wtdbFile)) {
                tmpFile.delete();
                throw new java.io.IOException("替换wtdb文件失败: " + wtdbFile.getAbsolutePath());
            }

        } catch (Exception e) {
            Log.e(logTag, "保存wtdb元数据失败", e);
        }
    }

    /**
     * 保存元数据到 wtdb 文件
     *
     * @param wtdbFile wtdb 文件
     * @param year 年份
     * @param week 周次
     */
    public static void writeWtdbMetadata(File wtdbFile, int year, int week) {
        // 直接使用 ZIP 打包方式保存元数据
        saveWtdbMetadata(wtdbFile, year, week);
    }

    /**
     * ZIP 文件条目内部类
     */
    public static class Entry {
        public String name;
        public byte[] data;
    }
}
