package core;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Scanner;

/**
 * 注册码生成器 - 支持多种类型的解锁码
 *
 * 绑定码格式：A1B2-C3D4-E5F6-G7H8
 */
public class LicenseKeyGenerator {

    public static final String SECRET_SALT = "LICENSE_SALT_PLACEHOLDER";

    /**
     * 对ID进行分组格式化 A1B2C3D4E5F6G7H8 -> A1B2-C3D4-E5F6-G7H8
     */
    public static String groupWithDashes(String binderId){
        String groupedId= binderId;
        if (groupedId != null && groupedId.length() >= 16) {
            StringBuilder formatted = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                if (i > 0 && i % 4 == 0) {
                    formatted.append("-");
                }
                formatted.append(groupedId.charAt(i));
            }
            groupedId = formatted.toString();
        }
        return groupedId;
    }

    /**
     * 根据设备绑定码生成完整版解锁码
     *
     * @param binderId 设备绑定码（16位十六进制）
     * @return 解锁码（16位大写字符，用 '-' 分成四组）
     */
    public static String generateActivationCode(String binderId) {
        return generateBindingCode(binderId, LicenseType.FULL_VERSION);
    }

    /**
     * 根据设备绑定码和注册码类型生成解锁码
     *
     * @param binderId 设备绑定码（16位十六进制）
     * @param licenseType 注册码类型
     * @return 解锁码（16位大写字符，用 '-' 分成四组）
     */
    public static String generateBindingCode(String binderId, LicenseType licenseType) {
        if (binderId == null || binderId.isEmpty()) {
            return "INVALID-BINDING-CODE";
        }

        if (licenseType == null) {
            licenseType = LicenseType.FULL_VERSION;
        }

        // 1. 清理输入
        String cleanBinderId = binderId.replace("-", "").replace(" ", "");

        // 2. 生成唯一密钥：盐 + '_' + 绑定码 + 注册码类型
        String uniqueKey = SECRET_SALT + "_" + cleanBinderId + licenseType.getTypeCode();

        // 3. MD5加密
        String md5 = md5Hex(uniqueKey);

        // 4. 取第8到24位（共16位）
        String code = md5.substring(8, 24).toUpperCase();

        // 5. 用 '-' 分成四组输出
        return groupWithDashes(code);
    }

    /**
     * 交互式控制台：读取绑定码和解锁类型并输出解锁码
     */
    public static void runGeneratorConsole(String[] args) {
        Scanner scanner = new Scanner(System.in);

        System.out.println("╔═══════════════════════════════════════╗");
        System.out.println("║   Footballer Life Lite               ║");
        System.out.println("║   注册码生成器 v2.0                   ║");
        System.out.println("╚═══════════════════════════════════════╝");
        System.out.println();
        System.out.println("支持的解锁类型：");
        System.out.println("1. 完整版 (FULL_VERSION)");
        System.out.println("2. 高级数据库 (PREMIUM_DATABASE)");
        System.out.println("3. 去广告 (NO_ADS)");
        System.out.println("4. 自定义主题 (CUSTOM_THEME)");
        System.out.println();

        while (true) {
            System.out.println("请输入设备绑定码（输入 'q' 退出）：");
            System.out.print(">>> ");

            String binderId = scanner.nextLine().trim();

            // 检查退出命令
            if (binderId.equalsIgnoreCase("q") ||
                binderId.equalsIgnoreCase("quit") ||
                binderId.equalsIgnoreCase("exit")) {
                break;
            }

            if (binderId.isEmpty()) {
                System.out.println();
                System.out.println("❌ 错误：绑定码不能为空，请重新输入！");
                System.out.println();
                continue;
            }

            // 选择注册码类型
            System.out.println();
            System.out.println("请选择解锁类型（输入数字或类型代码）：");
            System.out.println("1 - 完整版");
            System.out.println("2 - 高级数据库");
            System.out.println("3 - 去广告");
            System.out.println("4 - 自定义主题");
            System.out.print(">>> ");

            String typeInput = scanner.nextLine().trim();
            LicenseType licenseType = parseLicenseType(typeInput);

            // 生成解锁码
            String code = generateBindingCode(binderId, licenseType);

            if (code.equals("INVALID-BINDING-CODE")) {
                System.out.println();
                System.out.println("❌ 错误：无效的绑定码格式！");
                System.out.println("   正确格式示例：A1B2-C3D4-E5F6-G7H8");
                System.out.println();
                continue;
            }

            // 输出结果
            System.out.println();
            System.out.println("╔═══════════════════════════════════════╗");
            System.out.println("║   ✅ 生成成功！                       ║");
            System.out.println("╠═══════════════════════════════════════╣");
            System.out.println("║   设备绑定码：" + fitToWidth(binderId, 20) + "║");
            System.out.println("║   解锁类型：  " + fitToWidth(licenseType.getDisplayName(), 20) + "║");
            System.out.println("║   解锁码：    " + fitToWidth(code, 20) + "║");
            System.out.println("╚═══════════════════════════════════════╝");
            System.out.println();
            System.out.println("💡 提示：请将解锁码发送给用户，每个解锁码只能在一台设备上使用。");
            System.out.println();
        }

        System.out.println();
        System.out.println("感谢使用，再见！");
        scanner.close();
    }

    /**
     * MD5 哈希
     */
    public static String md5Hex(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(input.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() == 1) sb.append('0');
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 固定长度展示
     */
    public static String fitToWidth(String text, int width) {
        if (text.length() >= width) {
            return text.substring(0, width);
        }
        StringBuilder sb = new StringBuilder(text);
        while (sb.length() < width) {
            sb.append(" ");
        }
        return sb.toString();
    }

    /**
     * 解析用户输入的注册码类型
     */
    public static LicenseType parseLicenseType(String input) {
        if (input == null || input.isEmpty()) {
            return LicenseType.FULL_VERSION;
        }

        switch (input.toUpperCase()) {
            case "1":
            case "FULL_VERSION":
            case "完整版":
                return LicenseType.FULL_VERSION;
            case "2":
            case "PREMIUM_DATABASE":
            case "高级数据库":
                return LicenseType.PREMIUM_DATABASE;
            case "3":
            case "NO_ADS":
            case "去广告":
                return LicenseType.NO_ADS;
            case "4":
            case "CUSTOM_THEME":
            case "自定义主题":
                return LicenseType.CUSTOM_THEME;
            default:
                System.out.println("⚠️  未识别的类型，默认使用完整版");
                return LicenseType.FULL_VERSION;
        }
    }

    /**
     * 注册码类型枚举
     */
    public enum LicenseType {
        FULL_VERSION("FULL_VERSION", "完整版"),
        PREMIUM_DATABASE("PREMIUM_DATABASE", "高级数据库"),
        NO_ADS("NO_ADS", "去广告"),
        CUSTOM_THEME("CUSTOM_THEME", "自定义主题");

        public final String typeCode;
        public final String displayName;

        LicenseType(String typeCode, String displayName) {
            this.typeCode = typeCode;
            this.displayName = displayName;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public String getDisplayName() {
            return displayName;
        }

        public static LicenseType[] allTypes() {
            return new LicenseType[]{
                FULL_VERSION,
                PREMIUM_DATABASE,
                NO_ADS,
                CUSTOM_THEME
            };
        }
    }
}
