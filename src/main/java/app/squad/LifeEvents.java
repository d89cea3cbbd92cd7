/*
 * Produces random off-field outcomes for a footballer's free time, in two styles. The random*Event
 * methods roll once, choose an outcome from fixed percentage bands, and return a data object
 * holding signed energy, fame and money changes plus flags; they do not apply those changes
 * themselves. The *Effect methods and randomTvAppearance instead change the static money, fame and
 * stamina on Character directly and return only a message. Every method that rolls draws from the
 * one shared Random, so the outcomes depend on the order of calls across the whole class.
 */
package app.squad;

import java.util.Random;

/**
 * 生活事件系统，包含娱乐、夜生活、购物、旅游等事件
 */
public class LifeEvents {
    // 随机数生成器
    public static final Random random = new Random();
    
    // 娱乐事件类
    public static class LeisureEvent {
        /**
         * A plain mutable holder. The constructor fills the five value fields, while isRare and
         * isSpecial start false and are set afterwards only by the factory branches that need
         * them.
         */
        public String title;
        public String description;
        public int energyChange;
        public double fameChange;
        public int moneyChange;
        public boolean isRare;
        public boolean isSpecial;
        
        /**
         * The famechange parameter ends up in fameChange. All three amounts are signed changes,
         * with negative meaning a cost: for example, moneyChange -100 means 100 spent.
         */
        public LeisureEvent(String title, String description, int energyChange, double famechange, int moneyChange) {
            this.title = title;
            this.description = description;
            this.energyChange = energyChange;
            this.fameChange = famechange;
            this.moneyChange = moneyChange;
        }
    }
    
    // 夜生活事件类
    public static class NightlifeEvent {
        /**
         * The LeisureEvent shape plus isSocial; all three flags default to false until a factory
         * branch sets one.
         */
        public String title;
        public String description;
        public int energyChange;
        public double fameChange;
        public int moneyChange;
        public boolean isSocial;
        public boolean isSpecial;
        public boolean isRare;
        
        public NightlifeEvent(String title, String description, int energyChange, double famechange, int moneyChange) {
            this.title = title;
            this.description = description;
            this.energyChange = energyChange;
            this.fameChange = famechange;
            this.moneyChange = moneyChange;
        }
    }
    
    // 购物事件类
    public static class ShoppingEvent {
        /**
         * Same shape as LeisureEvent; each of the two branches in randomShoppingEvent that return
         * an event sets exactly one flag.
         */
        public String title;
        public String description;
        public int energyChange;
        public double fameChange;
        public int moneyChange;
        public boolean isRare;
        public boolean isSpecial;
        
        public ShoppingEvent(String title, String description, int energyChange, double famechange, int moneyChange) {
            this.title = title;
            this.description = description;
            this.energyChange = energyChange;
            this.fameChange = famechange;
            this.moneyChange = moneyChange;
        }
    }
    
    // 旅游事件类
    public static class TravelEvent {
        /**
         * Carries all three flags; randomTravelEvent is the only factory that sets two flags on
         * one event.
         */
        public String title;
        public String description;
        public int energyChange;
        public double fameChange;
        public int moneyChange;
        public boolean isRare;
        public boolean isSpecial;
        public boolean isSocial;
        
        public TravelEvent(String title, String description, int energyChange, double famechange, int moneyChange) {
            this.title = title;
            this.description = description;
            this.energyChange = energyChange;
            this.fameChange = famechange;
            this.moneyChange = moneyChange;
        }
    }
    
    // 生成随机娱乐事件
    public static LeisureEvent randomLeisureEvent() {
        // nextInt(100) gives 0–99, so the width of each band in the chain below equals its
        // percentage: 0–24, 25–49, 50–69, 70–84, 85–99.
        int rand = random.nextInt(100);
        
        if (rand < 25) { // 25% 球迷相遇
            LeisureEvent event = new LeisureEvent(
                "球迷相遇",
                "你在游乐场游玩时，被热情的球迷认了出来。球迷们围上来要签名，你满足了他们的要求。",
                -10,
                5.0,
                -100
            );
            // This is the only rare leisure outcome. The flag has to be set after construction
            // because the constructor has no parameter for it.
            event.isRare = true;
            return event;
        } else if (rand < 50) { // 25% 欢乐时光
            return new LeisureEvent(
                "欢乐时光",
                "你在游乐场尽情玩耍，过山车、旋转木马、小游戏让你短暂忘掉了比赛压力。",
                -15,
                2.0,
                -200
            );
        } else if (rand < 70) { // 20% 偶遇
            LeisureEvent event = new LeisureEvent(
                "偶遇",
                "排队时，你注意到旁边有一位女孩也在等待。你们聊得很开心。",
                -5,
                1.0,
                -150
            );
            // The only leisure branch that marks an event special.
            event.isSpecial = true;
            return event;
        } else if (rand < 85) { // 15% 游戏获胜
            return new LeisureEvent(
                "游戏获胜",
                "你在游戏摊位上表现出色，赢得了一个大奖品，心情大好。",
                -5,
                3.0,
                -100
            );
        } else { // 15% 悠闲游玩
            return new LeisureEvent(
                "悠闲游玩",
                "你在游乐场里悠闲地逛了一圈，买了些小吃，度过了轻松的时光。",
                -5,
                0.0,
                -150
            );
        }
    }
    
    // 生成随机夜生活事件
    public static NightlifeEvent randomNightlifeEvent() {
        // The bands are 0–14, 15–29, 30–44, 45–59, 60–79 and 80–99. For example, rand 60 fails the
        // < 60 test and reaches the fifth branch, the only nightlife outcome with a positive
        // energy change (+5).
        int rand = random.nextInt(100);
        
        // The first three branches each set a different flag (rare, then special, then social);
        // the last three return events with every flag false.
        if (rand < 15) { // 15% 酩酊大醉
            NightlifeEvent event = new NightlifeEvent(
                "酩酊大醉",
                "你喝得太多，第二天头痛欲裂。以后还是适量饮酒比较好。",
                -30,
                -2.0,
                -300
            );
            event.isRare = true;
            return event;
        } else if (rand < 30) { // 15% 小摩擦
            NightlifeEvent event = new NightlifeEvent(
                "小摩擦",
                "你和别人发生了小摩擦，幸好被劝开了。作为公众人物要注意形象。",
                -15,
                -5.0,
                -200
            );
            event.isSpecial = true;
            return event;
        } else if (rand < 45) { // 15% 搭讪
            NightlifeEvent event = new NightlifeEvent(
                "搭讪",
                "在吧台，一位女孩主动和你搭话。你们聊得很投机，交换了联系方式。",
                -5,
                2.0,
                -250
            );
            event.isSocial = true;
            return event;
        } else if (rand < 60) { // 15% 幸运之夜
            // The only nightlife outcome that costs no money.
            return new NightlifeEvent(
                "幸运之夜",
                "一位球迷为你请了一杯酒，还表达了支持。你感到十分温暖。",
                -5,
                3.0,
                0
            );
        } else if (rand < 80) { // 20% 放松时刻
            return new NightlifeEvent(
                "放松时刻",
                "你点了一杯啤酒，静静地听着音乐，训练和比赛压力一扫而空。",
                5,
                1.0,
                -150
            );
        } else { // 20% 普通夜晚
            return new NightlifeEvent(
                "普通夜晚",
                "你在酒吧喝了些酒，没有什么特别的事情发生。",
                -5,
                0.0,
                -100
            );
        }
    }
    
    // 咖啡效果
    public static String coffeeEffect() {
        // Money is lowered with no balance check in this method. Stamina is raised by reading the
        // current value and writing it back plus 5, so any cap depends on setCurrentStamina.
        lanvovan.footballerlifelite.Subject.Character.money -= 50;
        lanvovan.footballerlifelite.Subject.Character.setCurrentStamina(
            lanvovan.footballerlifelite.Subject.Character.getCurrentStamina() + 5);
        return "你品尝了一杯香浓的咖啡，精神放松。（体力 +5，-50 元）";
    }
    
    // 电影效果
    public static String movieEffect() {
        // Same read-add-write pattern as coffeeEffect: an extra 30 money buys no extra stamina.
        lanvovan.footballerlifelite.Subject.Character.money -= 80;
        lanvovan.footballerlifelite.Subject.Character.setCurrentStamina(
            lanvovan.footballerlifelite.Subject.Character.getCurrentStamina() + 5);
        return "你看了一场电影，心情愉悦。（体力 +5，-80 元）";
    }
    
    // 生成随机购物事件
    public static ShoppingEvent randomShoppingEvent() {
        // Only two bands produce an event: 0–14 (15 wide) and 15–22 (8 wide). The values 23–99, 77
        // of the 100, fall through.
        int rand = random.nextInt(100);
        
        if (rand < 15) { // 15% 球迷合影
            ShoppingEvent event = new ShoppingEvent(
                "球迷合影",
                "你在商业区准备逛商店时，被几名球迷认了出来。他们很礼貌地请求合影，你停下来和他们聊了几句。",
                -6,
                2.5,
                0
            );
            event.isRare = true;
            return event;
        } else if (rand < 23) { // 8% 媒体偷拍
            ShoppingEvent event = new ShoppingEvent(
                "媒体偷拍",
                "你在商业区被媒体远远拍到。报道没有什么恶意，但标题暗示你最近把太多时间花在场外生活上。",
                -3,
                -1.5,
                0
            );
            event.isSpecial = true;
            return event;
        }
        
        // Null is the most likely result, so a caller must check for it before reading any field.
        return null;
    }
    
    // 演唱会效果
    public static String concertEffect() {
        // Twice the stamina of coffee or film (+10), for 200 money.
        lanvovan.footballerlifelite.Subject.Character.money -= 200;
        lanvovan.footballerlifelite.Subject.Character.setCurrentStamina(
            lanvovan.footballerlifelite.Subject.Character.getCurrentStamina() + 10);
        return "你欣赏了一场美妙的音乐会，陶冶了情操。（体力 +10，-200 元）";
    }
    
    // 健身房训练
    public static String gymTrainingEffect() {
        // The bands 0–29, 30–59 and 60–99 give +15, +10 and +5 stamina; no branch changes money.
        int rand = random.nextInt(100);
        
        if (rand < 30) { // 30% 高强度训练
            lanvovan.footballerlifelite.Subject.Character.setCurrentStamina(
                lanvovan.footballerlifelite.Subject.Character.getCurrentStamina() + 15);
            return "你在健身房进行了系统训练，身体状态得到改善。（体力 +15）";
        } else if (rand < 60) { // 30% 中等强度训练
            lanvovan.footballerlifelite.Subject.Character.setCurrentStamina(
                lanvovan.footballerlifelite.Subject.Character.getCurrentStamina() + 10);
            return "你进行了一次中等强度的训练。（体力 +10）";
        } else { // 40% 基础训练
            lanvovan.footballerlifelite.Subject.Character.setCurrentStamina(
                lanvovan.footballerlifelite.Subject.Character.getCurrentStamina() + 5);
            return "你简单地活动了一下身体。（体力 +5）";
        }
    }
    
    // 医疗事件
    public static String medicalTreatmentEffect() {
        // Stamina is set straight to Character.maxStamina rather than raised by an amount, so the
        // result is the same whatever the starting stamina.
        lanvovan.footballerlifelite.Subject.Character.money -= 300;
        lanvovan.footballerlifelite.Subject.Character.setCurrentStamina(
            lanvovan.footballerlifelite.Subject.Character.maxStamina);
        return "医生为你做了全面检查并进行治疗。（体力恢复到满值，-300 元）";
    }

    // 学习/阅读效果
    public static String libraryReadingEffect() {
        // A stamina-only effect with no money cost.
        lanvovan.footballerlifelite.Subject.Character.setCurrentStamina(
            lanvovan.footballerlifelite.Subject.Character.getCurrentStamina() + 5);
        return "你在图书馆阅读了一本好书，增长了见识。（体力 +5）";
    }

    // 公园休息效果
    public static String parkRestEffect() {
        // An even split: 0–49 gives +10, 50–99 gives +5.
        int rand = random.nextInt(100);
        
        if (rand < 50) { // 50%
            lanvovan.footballerlifelite.Subject.Character.setCurrentStamina(
                lanvovan.footballerlifelite.Subject.Character.getCurrentStamina() + 10);
            return "你在公园散步，身心放松。（体力 +10）";
        } else {
            lanvovan.footballerlifelite.Subject.Character.setCurrentStamina(
                lanvovan.footballerlifelite.Subject.Character.getCurrentStamina() + 5);
            return "你在公园长椅上休息了一会儿。（体力 +5）";
        }
    }

    // 随机餐饮效果
    public static String randomMealEffect() {
        // The bands are 0–29, 30–69 and 70–99, and larger stamina gains cost more (200, 100, 50).
        // For example, rand 70 fails < 70 and takes the +10 / -50 branch.
        int rand = random.nextInt(100);
        
        if (rand < 30) { // 30%
            lanvovan.footballerlifelite.Subject.Character.setCurrentStamina(
                lanvovan.footballerlifelite.Subject.Character.getCurrentStamina() + 30);
            lanvovan.footballerlifelite.Subject.Character.money -= 200;
            return "你享用了一顿豪华大餐，体力大幅恢复。（体力 +30，-200 元）";
        } else if (rand < 70) { // 40%
            lanvovan.footballerlifelite.Subject.Character.setCurrentStamina(
                lanvovan.footballerlifelite.Subject.Character.getCurrentStamina() + 20);
            lanvovan.footballerlifelite.Subject.Character.money -= 100;
            return "你吃了一顿不错的饭菜。（体力 +20，-100 元）";
        } else { // 30%
            lanvovan.footballerlifelite.Subject.Character.setCurrentStamina(
                lanvovan.footballerlifelite.Subject.Character.getCurrentStamina() + 10);
            lanvovan.footballerlifelite.Subject.Character.money -= 50;
            return "你简单吃了点东西。（体力 +10，-50 元）";
        }
    }



    // 专业课程
    public static String professionalCourseEffect() {
        // Changes only money; 500 is the largest single deduction among these effects.
        lanvovan.footballerlifelite.Subject.Character.money -= 500;
        return "你参加了一堂专业课程，学到了新知识。（-500 元学费）";
    }

    // 购买物品
    public static String buyItemsEffect() {
        // A fixed 300 money cost with no stamina or fame change.
        lanvovan.footballerlifelite.Subject.Character.money -= 300;
        return "你购买了一些生活用品和衣服。（-300 元）";
    }

    // 观看比赛
    public static String watchMatchEffect() {
        // Besides randomTvAppearance, the only effect that changes fame.
        lanvovan.footballerlifelite.Subject.Character.money -= 150;
        lanvovan.footballerlifelite.Subject.Character.fame += 2;
        return "你观看了一场精彩的比赛，为球员加油助威。（-150 元，知名度 +2）";
    }

    // 电视节目出场
    public static String randomTvAppearance() {
        // The only method here that adds money. The bands 0–39, 40–79 and 80–99 pay 1000, 500 and
        // 200 with fame +10, +5 and +2, so the expected payout per call is 0.4×1000 + 0.4×500 +
        // 0.2×200 = 640.
        int rand = random.nextInt(100);
        
        if (rand < 40) { // 40%
            lanvovan.footballerlifelite.Subject.Character.fame += 10;
            lanvovan.footballerlifelite.Subject.Character.money += 1000;
            return "你参加了热门综艺节目，表现获得好评。（知名度 +10，报酬 +1000 元）";
        } else if (rand < 80) { // 40%
            lanvovan.footballerlifelite.Subject.Character.fame += 5;
            lanvovan.footballerlifelite.Subject.Character.money += 500;
            return "你参与了一个节目录制。（知名度 +5，报酬 +500 元）";
        } else { // 20%
            lanvovan.footballerlifelite.Subject.Character.fame += 2;
            lanvovan.footballerlifelite.Subject.Character.money += 200;
            return "你参加了一个小型节目。（知名度 +2，报酬 +200 元）";
        }
    }
    
    // 生成随机旅游事件
    public static TravelEvent randomTravelEvent() {
        // Five equal bands, each 20 wide: 0–19, 20–39, 40–59, 60–79, 80–99.
        int rand = random.nextInt(100);
        
        if (rand < 20) { // 20% 球迷合影
            TravelEvent event = new TravelEvent(
                "球迷合影",
                "一群游客发现了你，纷纷请求合影。你耐心地满足了每个人的要求。",
                -20,
                8.0,
                0
            );
            // The only branch in the class that sets two flags on one event.
            event.isSpecial = true;
            event.isSocial = true;
            return event;
        } else if (rand < 40) { // 20% 人间仙境
            TravelEvent event = new TravelEvent(
                "人间仙境",
                "你看到了令人震撼的美景，心灵得到了放松。这趟旅行太值了。",
                10,
                3.0,
                -200
            );
            // The only travel outcome that raises energy (+10) and is marked rare.
            event.isRare = true;
            return event;
        } else if (rand < 60) { // 20% 打卡照片
            TravelEvent event = new TravelEvent(
                "打卡照片",
                "你在著名景点拍了照片，准备发到社交媒体上。",
                -5,
                5.0,
                -150
            );
            event.isSocial = true;
            return event;
        } else if (rand < 80) { // 20% 文化之旅
            return new TravelEvent(
                "文化之旅",
                "你深入了解了当地的文化历史，收获颇丰。",
                -5,
                2.0,
                -180
            );
        } else { // 20% 普通旅行
            return new TravelEvent(
                "到此一游",
                "你参观了景点，拍了几张照片，度过了愉快的一天。",
                -5,
                1.0,
                -150
            );
        }
    }
    
    // 观看动物效果
    public static String petsEffect() {
        // +8 stamina for 100 money, a higher rate per coin than the other stamina effects that
        // cost money.
        lanvovan.footballerlifelite.Subject.Character.money -= 100;
        lanvovan.footballerlifelite.Subject.Character.setCurrentStamina(
            lanvovan.footballerlifelite.Subject.Character.getCurrentStamina() + 8);
        return "你看到了可爱的动物们，心情变得很好。（体力 +8，-100 元）";
    }
}
