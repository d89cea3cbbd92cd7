-- Builds asset player.db (players and their runtime records; ships without rows, the game generates every squad): sqlite3 player.db < player.db.sql
BEGIN TRANSACTION;

CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE player (
  playerID            INTEGER PRIMARY KEY,  -- protagonist 1; club players clubId*100+n (n 1..22); national fillers countryId*1000+i
  name                TEXT,
  bornYear            INTEGER DEFAULT 0,    -- 0 = regenerated
  birth_year          INTEGER,              -- PlayerListEditorActivity's own fallback table has it
  position            INTEGER DEFAULT 0,    -- basic position 0..11
  attack              INTEGER DEFAULT 0,    -- attributes x100 (0..10000)
  defense             INTEGER DEFAULT 0,
  speed               INTEGER DEFAULT 0,
  strength            INTEGER DEFAULT 0,
  dribble             INTEGER DEFAULT 0,
  pass                INTEGER DEFAULT 0,
  save                INTEGER DEFAULT 500,
  vision              INTEGER DEFAULT 0,
  composure           INTEGER DEFAULT 0,
  potential           INTEGER DEFAULT 0,
  capacity            REAL DEFAULT 0,       -- overall 0..100; <= 0 = attributes regenerated
  ability             INTEGER,              -- DBHelper.loadSpecificPositionPlayer
  currentClubId       INTEGER DEFAULT 0,    -- 0 = free agent
  motherClubId        INTEGER DEFAULT 0,    -- owning club (differs while on loan)
  clubID              INTEGER,              -- app TransferAssist.getPositionCapacities
  nation              INTEGER DEFAULT 0,    -- countries.id
  nationalTeamId      INTEGER DEFAULT 0,    -- countries.id while in the national squad
  height INTEGER, weight INTEGER,
  weekWage            INTEGER DEFAULT 0,
  contractLength      INTEGER DEFAULT 0,    -- weeks
  isRent              INTEGER DEFAULT 0,
  mainContractId      INTEGER DEFAULT 0,    -- playerID*100+1
  loanContractId      INTEGER DEFAULT 0,    -- playerID*100+2
  loanList            INTEGER DEFAULT 0,
  transferList        INTEGER DEFAULT 0,
  listingPrice        INTEGER DEFAULT 0,
  standardPrice       INTEGER,
  position_proficiency TEXT,                -- CSV of 12 values
  renewalCooldownWeek INTEGER DEFAULT 0,
  needUpdate          INTEGER DEFAULT 0,
  matchExperience     INTEGER DEFAULT 0,
  managerRelation INTEGER, coachRelation INTEGER, mateRelation INTEGER, fanRelation INTEGER, mediaRelation INTEGER,
  seasonGoal INTEGER DEFAULT 0, seasonAssist INTEGER DEFAULT 0, seasonAppearance INTEGER DEFAULT 0,
  isEdit              INTEGER DEFAULT 0
);
CREATE INDEX player_club ON player(currentClubId);
CREATE INDEX player_mother ON player(motherClubId);
CREATE INDEX player_nation ON player(nation);
CREATE TABLE statistics (
  id               INTEGER PRIMARY KEY,
  playerId         INTEGER,
  year             INTEGER,
  teamId           INTEGER,
  competitionId    INTEGER,             -- root competition id
  seasonAppearance INTEGER DEFAULT 0,
  seasonGoal       INTEGER DEFAULT 0,
  seasonAssist     INTEGER DEFAULT 0,
  seasonYellowCard INTEGER DEFAULT 0,
  seasonRedCard    INTEGER DEFAULT 0,
  club_name TEXT, name TEXT, position INTEGER,
  UNIQUE (playerId, year, teamId, competitionId)  -- the code inserts with CONFLICT_IGNORE / REPLACE on this key
);
CREATE TABLE suspension (
  id                         INTEGER PRIMARY KEY,  -- playerID
  suspensionCuzOfInjury      INTEGER DEFAULT 0,    -- weeks
  suspensionCuzOfCard1_id    INTEGER DEFAULT 0,    -- competition id, 0 = empty slot
  suspensionCuzOfCard1_times INTEGER DEFAULT 0,
  suspensionCuzOfCard2_id    INTEGER DEFAULT 0,
  suspensionCuzOfCard2_times INTEGER DEFAULT 0
);
CREATE TABLE contract (                 -- columns of both writer families (editor/app code and app.squad.ContractBackfill)
  id                     INTEGER PRIMARY KEY,  -- playerId*100+1 main (type 0), +2 loan (type 1)
  playerId               INTEGER,
  player_id              INTEGER UNIQUE,       -- ContractBackfill only
  clubId                 INTEGER,
  type                   INTEGER DEFAULT 0,
  weekSalary             INTEGER,
  contractLength         INTEGER,              -- weeks
  startWeek              INTEGER,              -- absolute weeks
  endWeek                INTEGER,
  remainingWeeks         INTEGER,
  loanWeekSalaryShareRatio INTEGER,
  weekly_wage INTEGER, contract_years INTEGER, signing_bonus INTEGER, loyalty_bonus INTEGER,
  has_extension_option INTEGER, per_appearance INTEGER, per_start INTEGER, non_selection_bonus INTEGER,
  per_goal INTEGER, per_assist INTEGER, per_clean_sheet INTEGER, season_best_player INTEGER,
  release_clause INTEGER, is_key_player INTEGER, guaranteed_appearances INTEGER, image_rights_percent INTEGER,
  created_at TEXT DEFAULT CURRENT_TIMESTAMP
);
CREATE INDEX contract_player ON contract(playerId);
CREATE TABLE playerPositionProficiency (
  playerId  INTEGER PRIMARY KEY,
  player_id INTEGER,                    -- PlayerDetailEditActivity deletes by this name
  GK INTEGER DEFAULT 0, LB INTEGER DEFAULT 0, CB INTEGER DEFAULT 0, RB INTEGER DEFAULT 0,
  DM INTEGER DEFAULT 0, LM INTEGER DEFAULT 0, CM INTEGER DEFAULT 0, RM INTEGER DEFAULT 0,
  AM INTEGER DEFAULT 0, LW INTEGER DEFAULT 0, RW INTEGER DEFAULT 0, CF INTEGER DEFAULT 0  -- 0..300
);
CREATE TABLE tactics (id INTEGER PRIMARY KEY, captain1 INTEGER, captain2 INTEGER, captain3 INTEGER, captain4 INTEGER);  -- id = team id
CREATE VIEW players AS SELECT playerID AS id FROM player;  -- core.PlayerIdGenerator looks up used ids here

COMMIT;
