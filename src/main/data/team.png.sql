-- Builds asset team.png (the team database: clubs and national teams, same rows as in OD.png), a plain SQLite file under a .png name: sqlite3 team.png < team.png.sql
BEGIN TRANSACTION;

CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE nationalTeams (
  id        INTEGER PRIMARY KEY,       -- = countries.id
  name      TEXT,
  fake_name TEXT,
  countryId INTEGER,
  level     INTEGER DEFAULT 5,
  formation TEXT DEFAULT '442',
  isEdit    INTEGER DEFAULT 0
);
CREATE TABLE teams (
  id             INTEGER PRIMARY KEY,
  name           TEXT,
  fake_name      TEXT,
  level          INTEGER DEFAULT 5,
  leagueId       INTEGER DEFAULT 0,
  nextLeagueId   INTEGER DEFAULT -1,
  league_id      TEXT,
  countryId      INTEGER,
  training_level INTEGER DEFAULT 1,
  youth_level    INTEGER DEFAULT 1,
  formation      TEXT DEFAULT '442',
  budget         INTEGER DEFAULT 0,
  transferBudget INTEGER DEFAULT 0,
  isEdit         INTEGER DEFAULT 0
);
CREATE INDEX teams_league ON teams(leagueId);

INSERT INTO nationalTeams (id, name, fake_name, countryId, level, formation, isEdit) VALUES
 (39,'中国','中国',39,5,'442',0),
 (40,'日本','日本',40,6,'442',0),
 (41,'韩国','韩国',41,6,'442',0),
 (12,'英格兰','英格兰',12,8,'442',0),
 (13,'西班牙','西班牙',13,8,'442',0),
 (7,'巴西','巴西',7,9,'442',0);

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

COMMIT;
