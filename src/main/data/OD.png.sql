-- Builds asset OD.png (the main game database, a plain SQLite file under a .png name): sqlite3 OD.png < OD.png.sql
BEGIN TRANSACTION;

CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

-- ---------------------------------------------------------------- schema
CREATE TABLE continents (
  id   INTEGER PRIMARY KEY,            -- 900..906 (ConstantUtil.CONTINENTS_IDS); 900 = fallback
  name TEXT
);
CREATE TABLE countries (
  id                      INTEGER PRIMARY KEY,  -- 1..300; also the national team id
  code                    TEXT UNIQUE,          -- 'CHN'; competitions.country_id, first/last_names.nationality, flags/<code>.png
  chinese                 TEXT,                 -- display name
  primary_color           TEXT,
  secondary_color         TEXT,
  continent_id            INTEGER,              -- continents.id
  ranking                 INTEGER DEFAULT 0,
  continental_points      INTEGER DEFAULT 0,
  skill                   INTEGER DEFAULT 5,    -- 1..10
  yearOfCurrentSeason     INTEGER DEFAULT 2022, -- +1 per season (FixtureAssist)
  relativeSeasonStartWeek INTEGER DEFAULT 0
);
CREATE TABLE nationalTeams (
  id        INTEGER PRIMARY KEY,       -- = countries.id
  name      TEXT,
  fake_name TEXT,
  countryId INTEGER,
  level     INTEGER DEFAULT 5,         -- 1..10
  formation TEXT DEFAULT '442',        -- defaultFormation.formation
  isEdit    INTEGER DEFAULT 0
);
CREATE TABLE teams (
  id             INTEGER PRIMARY KEY,  -- countryId*1000+seq (39001..); editor-made 999001..999999
  name           TEXT,                 -- shown when Option.realName==1
  fake_name      TEXT,                 -- shown otherwise (editor inserts leave it NULL)
  level          INTEGER DEFAULT 5,    -- club rate 1..10
  leagueId       INTEGER DEFAULT 0,    -- competitions.id of its league
  nextLeagueId   INTEGER DEFAULT -1,   -- -1 = stays; else league for next season (promotion/relegation)
  league_id      TEXT,                 -- text key of the league (competitions.league_id)
  countryId      INTEGER,
  training_level INTEGER DEFAULT 1,
  youth_level    INTEGER DEFAULT 1,
  formation      TEXT DEFAULT '442',
  budget         INTEGER DEFAULT 0,    -- transferBudget/10000
  transferBudget INTEGER DEFAULT 0,
  isEdit         INTEGER DEFAULT 0
);
CREATE INDEX teams_league ON teams(leagueId);
CREATE TABLE competitions (
  id                       INTEGER PRIMARY KEY,
  countryId                INTEGER,    -- country id (or continent id 900..906)
  country_id               TEXT,       -- country code
  league_id                TEXT,       -- unique text key "<name>_<id>" (map key; split on '_')
  name                     TEXT,
  nameShort                TEXT,
  matchType                INTEGER,    -- 0 league, 1 trophy
  teamType                 INTEGER DEFAULT 0,  -- 0 clubs, 1 national teams
  layer                    INTEGER DEFAULT 1,  -- 0 = main event (cup), 1 = top division, 2 = second
  importance               INTEGER DEFAULT 0,
  teamAmount               INTEGER,    -- league: = number of teams with leagueId = id
  yearOfCurrentSeason      INTEGER,    -- first season - seasonInterval; the builder adds the interval
  usePreSeasonList         INTEGER DEFAULT 0,
  seasonInterval           INTEGER DEFAULT 1,
  isMainCompetition        INTEGER DEFAULT 0,
  isFinished               INTEGER DEFAULT 0,
  isOpen                   INTEGER DEFAULT 0,
  isAvailable              INTEGER DEFAULT 0,
  isChosen                 INTEGER DEFAULT 0,
  isIndependentCompetition INTEGER DEFAULT 0,
  isNeedUpdate             INTEGER DEFAULT 0
);
CREATE TABLE matches (                 -- filled at runtime
  id               INTEGER PRIMARY KEY, -- competitionId || %04d(absolute week) || %02d(pair)
  competitionId    INTEGER,
  season           INTEGER,
  week             INTEGER,             -- absolute week = 52*(season-2023)+relative week
  round            INTEGER,
  "group"          INTEGER DEFAULT 0,
  homeClubId       INTEGER,
  awayClubId       INTEGER,
  homeScore        INTEGER DEFAULT -1,
  awayScore        INTEGER DEFAULT -1,
  homeScorePenalty INTEGER DEFAULT -1,
  awayScorePenalty INTEGER DEFAULT -1,
  isFinished       INTEGER DEFAULT 0,
  playerRole       INTEGER DEFAULT 2    -- 0 own team home, 1 away, 2 not involved
);
CREATE INDEX matches_week ON matches(week);
CREATE INDEX matches_comp_season ON matches(competitionId, season);
CREATE TABLE schedule (teams INTEGER, round INTEGER, match INTEGER, week INTEGER);
CREATE TABLE defaultFormation (
  id        INTEGER PRIMARY KEY,
  formation TEXT UNIQUE,
  "1" INTEGER, "2" INTEGER, "3" INTEGER, "4" INTEGER, "5" INTEGER, "6" INTEGER,
  "7" INTEGER, "8" INTEGER, "9" INTEGER, "10" INTEGER, "11" INTEGER  -- Position.Positions index per slot
);
CREATE TABLE media (id INTEGER PRIMARY KEY, name TEXT, credit INTEGER DEFAULT 0);   -- ids 1..N (QuestionAlert picks 1..size)
CREATE TABLE personnel (id INTEGER PRIMARY KEY, name TEXT, weight INTEGER DEFAULT 1);
CREATE TABLE sponsor (
  id INTEGER PRIMARY KEY, name TEXT, level INTEGER, sponsorMoney INTEGER,
  type TEXT,                            -- shoe | beverage | vehicle | e-equipment | other (SponsorActivity)
  minCapacity INTEGER, impact TEXT, impactNum INTEGER,
  sponsoredOrNot INTEGER DEFAULT 0, willingOrNot INTEGER DEFAULT 0
);
CREATE TABLE items (id INTEGER PRIMARY KEY, name TEXT, price INTEGER, happiness INTEGER, vitality INTEGER, quota INTEGER);
CREATE TABLE trait (id INTEGER PRIMARY KEY, trait TEXT, description TEXT, money INTEGER, stamina INTEGER);
CREATE TABLE first_names (id INTEGER PRIMARY KEY, name TEXT, nationality TEXT, gender TEXT DEFAULT 'b');  -- gender m | f | b
CREATE TABLE last_names  (id INTEGER PRIMARY KEY, name TEXT, nationality TEXT, gender TEXT DEFAULT 'b');
CREATE TABLE league_standings (competition_id INTEGER, team_id INTEGER, rank INTEGER, PRIMARY KEY (competition_id, team_id));

-- ---------------------------------------------------------------- seed
INSERT INTO continents (id, name) VALUES
 (900,'世界'),(901,'亚洲'),(902,'欧洲'),(903,'非洲'),(904,'北美洲'),(905,'南美洲'),(906,'大洋洲');

INSERT INTO countries (id, code, chinese, primary_color, secondary_color, continent_id, ranking, continental_points, skill, yearOfCurrentSeason, relativeSeasonStartWeek) VALUES
 (39,'CHN','中国','#DE2910','#FFDE00',901,5,0,5,2022,0),
 (40,'JPN','日本','#FFFFFF','#BC002D',901,3,0,6,2022,0),
 (41,'KOR','韩国','#FFFFFF','#003478',901,4,0,6,2022,0),
 (12,'ENG','英格兰','#FFFFFF','#CE1124',902,2,0,8,2022,0),
 (13,'ESP','西班牙','#AA151B','#F1BF00',902,1,0,8,2022,0),
 (7,'BRA','巴西','#009C3B','#FFDF00',905,1,0,9,2022,0);

INSERT INTO nationalTeams (id, name, fake_name, countryId, level, formation, isEdit)
 SELECT id, chinese, chinese, id, skill, '442', 0 FROM countries;

-- Two Chinese divisions of 10 clubs (ChooseTeamActivity needs >= 10 candidate clubs in the chosen country).
INSERT INTO competitions (id, countryId, country_id, league_id, name, nameShort, matchType, teamType, layer, importance, teamAmount, yearOfCurrentSeason, usePreSeasonList, seasonInterval, isMainCompetition, isFinished, isOpen, isAvailable, isChosen, isIndependentCompetition, isNeedUpdate) VALUES
 (130931,39,'CHN','CHN1_130931','甲级联赛','甲级',0,0,1,2,10,2022,0,1,1,0,0,1,0,0,0),
 (130932,39,'CHN','CHN2_130932','乙级联赛','乙级',0,0,2,1,10,2022,0,1,1,0,0,1,0,0,0),
 (130930,39,'CHN','CHNCUP_130930','联赛杯','联赛杯',1,0,0,1,16,2022,0,1,1,0,0,1,0,0,0),
 -- world-cup mode (WorldCupModeActivity): national teams, world region 900, chosen only by that mode
 (100,900,'WLD','WC_100','世界杯','世界杯',1,1,0,3,4,2022,0,1,0,0,0,1,0,0,0);

INSERT INTO teams (id, name, fake_name, level, leagueId, nextLeagueId, league_id, countryId, training_level, youth_level, formation, budget, transferBudget) VALUES
 (39001,'东港竞技','东港竞技',7,130931,-1,'CHN1_130931',39,4,4,'442',1400,14000000),
 (39002,'北岸联','北岸联',7,130931,-1,'CHN1_130931',39,4,4,'433',1400,14000000),
 (39003,'南江队','南江队',6,130931,-1,'CHN1_130931',39,3,3,'442',1200,12000000),
 (39004,'西山体育','西山体育',6,130931,-1,'CHN1_130931',39,3,3,'442',1200,12000000),
 (39005,'青松城','青松城',6,130931,-1,'CHN1_130931',39,3,3,'433',1200,12000000),
 (39006,'红星工人','红星工人',5,130931,-1,'CHN1_130931',39,3,3,'442',1000,10000000),
 (39007,'金沙海湾','金沙海湾',5,130931,-1,'CHN1_130931',39,3,3,'442',1000,10000000),
 (39008,'银河星辰','银河星辰',5,130931,-1,'CHN1_130931',39,3,3,'433',1000,10000000),
 (39009,'白鹭洲','白鹭洲',4,130931,-1,'CHN1_130931',39,2,2,'442',800,8000000),
 (39010,'黑土地','黑土地',4,130931,-1,'CHN1_130931',39,2,2,'442',800,8000000),
 (39011,'长河队','长河队',4,130932,-1,'CHN2_130932',39,2,2,'442',800,8000000),
 (39012,'高原雄鹰','高原雄鹰',4,130932,-1,'CHN2_130932',39,2,2,'433',800,8000000),
 (39013,'东湖队','东湖队',4,130932,-1,'CHN2_130932',39,2,2,'442',800,8000000),
 (39014,'古城队','古城队',3,130932,-1,'CHN2_130932',39,2,2,'442',600,6000000),
 (39015,'沿海联','沿海联',3,130932,-1,'CHN2_130932',39,2,2,'433',600,6000000),
 (39016,'山谷队','山谷队',3,130932,-1,'CHN2_130932',39,2,2,'442',600,6000000),
 (39017,'新港队','新港队',3,130932,-1,'CHN2_130932',39,1,1,'442',600,6000000),
 (39018,'林海队','林海队',2,130932,-1,'CHN2_130932',39,1,1,'442',400,4000000),
 (39019,'草原队','草原队',2,130932,-1,'CHN2_130932',39,1,1,'433',400,4000000),
 (39020,'海岛队','海岛队',2,130932,-1,'CHN2_130932',39,1,1,'442',400,4000000);

-- Slot 1 is the goalkeeper. Indexes: GK0 LB2 LCB3 CB4 RCB5 RB6 LM11 LCM12 CM13 RCM14 RM15 LW19 RW20 LCF22 RCF23 ST24.
INSERT INTO defaultFormation (id, formation, "1","2","3","4","5","6","7","8","9","10","11") VALUES
 (1,'442',0,2,3,5,6,11,12,14,15,22,23),
 (2,'433',0,2,3,5,6,12,13,14,19,20,24);

INSERT INTO media (id, name, credit) VALUES
 (1,'体坛日报',60),(2,'足球周刊',50),(3,'城市晚报',40),(4,'球迷之声',30);

INSERT INTO personnel (id, name, weight) VALUES
 (1,'解说员老王',3),(2,'评论员小李',2),(3,'专栏作家阿陈',1);

INSERT INTO sponsor (id, name, level, sponsorMoney, type, minCapacity, impact, impactNum, sponsoredOrNot, willingOrNot) VALUES
 (1,'飞步球鞋',1,800,'shoe',30,'fan',2,0,0),
 (2,'闪电跑鞋',2,2500,'shoe',60,'fan',5,0,0),
 (3,'清泉饮料',1,600,'beverage',30,'fan',1,0,0),
 (4,'能量运动饮料',2,2000,'beverage',60,'fan',4,0,0),
 (5,'驰远汽车',2,3000,'vehicle',55,'media',5,0,0),
 (6,'星河手机',1,1000,'e-equipment',40,'media',2,0,0),
 (7,'四方银行',1,700,'other',35,'media',1,0,0);

INSERT INTO items (id, name, price, happiness, vitality, quota) VALUES
 (1,'运动饮料',50,1,5,30),
 (2,'按摩理疗',300,3,15,10),
 (3,'新款球鞋',800,8,0,3),
 (4,'游戏主机',3000,15,0,1);

INSERT INTO trait (id, trait, description, money, stamina) VALUES
 (1,'勤奋','训练更投入，体能消耗稍大',0,-5),
 (2,'节俭','花钱更谨慎，每周多存一点',200,0),
 (3,'外向','善于交际，与人相处融洽',0,0);

INSERT INTO first_names (id, name, nationality, gender) VALUES
 (1,'伟','CHN','m'),(2,'强','CHN','m'),(3,'磊','CHN','m'),
 (4,'丽','CHN','f'),(5,'静','CHN','f'),(6,'婷','CHN','f'),(7,'雪','CHN','f'),
 (8,'晨','CHN','b'),(9,'欣','CHN','b');
INSERT INTO last_names (id, name, nationality, gender) VALUES
 (1,'王','CHN','b'),(2,'李','CHN','b'),(3,'张','CHN','b'),(4,'刘','CHN','b'),(5,'陈','CHN','b'),(6,'林','CHN','b');

COMMIT;
