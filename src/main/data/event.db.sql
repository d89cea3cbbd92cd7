-- Builds asset event.db (life/media/childhood events, difficulty options, transfer offers): sqlite3 event.db < event.db.sql
BEGIN TRANSACTION;

CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

-- ---------------------------------------------------------------- schema
-- Option columns carry the suffix A..D (the code reads column+"A" etc.). An option text '/' hides that option.
CREATE TABLE event (              -- random weekly life event (MainGame.eventAlert)
  id     TEXT PRIMARY KEY,        -- never drawn if it contains 'F'; '<id>F' = outcome when the odds roll fails
  weight INTEGER DEFAULT 1,
  odds   INTEGER DEFAULT 100,     -- success chance in percent
  oneoff INTEGER DEFAULT 0,
  title  TEXT,
  optionA TEXT, optionB TEXT, optionC TEXT, optionD TEXT,
  resultA TEXT,
  moneyA INTEGER DEFAULT 0, healthA INTEGER DEFAULT 0, happinessA INTEGER DEFAULT 0, potentialA INTEGER DEFAULT 0, staminaA INTEGER DEFAULT 0, attackA INTEGER DEFAULT 0, defenseA INTEGER DEFAULT 0, speedA INTEGER DEFAULT 0, strengthA INTEGER DEFAULT 0, dribbleA INTEGER DEFAULT 0, passA INTEGER DEFAULT 0, managerA INTEGER DEFAULT 0, coachA INTEGER DEFAULT 0, mateA INTEGER DEFAULT 0, fanA INTEGER DEFAULT 0, sponsorA INTEGER DEFAULT 0, mediaA INTEGER DEFAULT 0,
  resultB TEXT,
  moneyB INTEGER DEFAULT 0, healthB INTEGER DEFAULT 0, happinessB INTEGER DEFAULT 0, potentialB INTEGER DEFAULT 0, staminaB INTEGER DEFAULT 0, attackB INTEGER DEFAULT 0, defenseB INTEGER DEFAULT 0, speedB INTEGER DEFAULT 0, strengthB INTEGER DEFAULT 0, dribbleB INTEGER DEFAULT 0, passB INTEGER DEFAULT 0, managerB INTEGER DEFAULT 0, coachB INTEGER DEFAULT 0, mateB INTEGER DEFAULT 0, fanB INTEGER DEFAULT 0, sponsorB INTEGER DEFAULT 0, mediaB INTEGER DEFAULT 0,
  resultC TEXT,
  moneyC INTEGER DEFAULT 0, healthC INTEGER DEFAULT 0, happinessC INTEGER DEFAULT 0, potentialC INTEGER DEFAULT 0, staminaC INTEGER DEFAULT 0, attackC INTEGER DEFAULT 0, defenseC INTEGER DEFAULT 0, speedC INTEGER DEFAULT 0, strengthC INTEGER DEFAULT 0, dribbleC INTEGER DEFAULT 0, passC INTEGER DEFAULT 0, managerC INTEGER DEFAULT 0, coachC INTEGER DEFAULT 0, mateC INTEGER DEFAULT 0, fanC INTEGER DEFAULT 0, sponsorC INTEGER DEFAULT 0, mediaC INTEGER DEFAULT 0,
  resultD TEXT,
  moneyD INTEGER DEFAULT 0, healthD INTEGER DEFAULT 0, happinessD INTEGER DEFAULT 0, potentialD INTEGER DEFAULT 0, staminaD INTEGER DEFAULT 0, attackD INTEGER DEFAULT 0, defenseD INTEGER DEFAULT 0, speedD INTEGER DEFAULT 0, strengthD INTEGER DEFAULT 0, dribbleD INTEGER DEFAULT 0, passD INTEGER DEFAULT 0, managerD INTEGER DEFAULT 0, coachD INTEGER DEFAULT 0, mateD INTEGER DEFAULT 0, fanD INTEGER DEFAULT 0, sponsorD INTEGER DEFAULT 0, mediaD INTEGER DEFAULT 0
);
CREATE TABLE media_event (        -- ids 1 NEW_JOIN, 2 COACH_DISCUSS, 3 STATE_GOOD, 4 STATE_BAD (MediaEvent)
  id INTEGER PRIMARY KEY,
  title TEXT,
  optionA TEXT, optionB TEXT, optionC TEXT, optionD TEXT,
  resultA TEXT,
  happinessA INTEGER DEFAULT 0, managerA INTEGER DEFAULT 0, coachA INTEGER DEFAULT 0, mateA INTEGER DEFAULT 0, fanA INTEGER DEFAULT 0, sponsorA INTEGER DEFAULT 0, mediaA INTEGER DEFAULT 0,
  resultB TEXT,
  happinessB INTEGER DEFAULT 0, managerB INTEGER DEFAULT 0, coachB INTEGER DEFAULT 0, mateB INTEGER DEFAULT 0, fanB INTEGER DEFAULT 0, sponsorB INTEGER DEFAULT 0, mediaB INTEGER DEFAULT 0,
  resultC TEXT,
  happinessC INTEGER DEFAULT 0, managerC INTEGER DEFAULT 0, coachC INTEGER DEFAULT 0, mateC INTEGER DEFAULT 0, fanC INTEGER DEFAULT 0, sponsorC INTEGER DEFAULT 0, mediaC INTEGER DEFAULT 0,
  resultD TEXT,
  happinessD INTEGER DEFAULT 0, managerD INTEGER DEFAULT 0, coachD INTEGER DEFAULT 0, mateD INTEGER DEFAULT 0, fanD INTEGER DEFAULT 0, sponsorD INTEGER DEFAULT 0, mediaD INTEGER DEFAULT 0
);
CREATE TABLE childhoodEvent (     -- one per year of childhood (ChildhoodExperienceActivity)
  id TEXT PRIMARY KEY,            -- '1' = fixed first event, its A/B/C set storyType 1/2/3
  weight INTEGER DEFAULT 1,
  odds INTEGER DEFAULT 100,
  oneoff INTEGER DEFAULT 0,
  precondition_place INTEGER DEFAULT 0,     -- storyType 1..3, 0 = any
  precondition_position INTEGER DEFAULT 0,  -- 30 GK, 31 DF, 32 MF, 33 FW (PositionUtils.positionCategory), 0 = any
  title TEXT,
  optionA TEXT, optionB TEXT, optionC TEXT, optionD TEXT,
  resultA TEXT,                   -- position<X> = basic position 0..11 (GK LB CB RB DM LM CM RM AM LW RW CF)
  moneyA INTEGER DEFAULT 0, potentialA INTEGER DEFAULT 0, shootA INTEGER DEFAULT 0, defenseA INTEGER DEFAULT 0, speedA INTEGER DEFAULT 0, strengthA INTEGER DEFAULT 0, dribbleA INTEGER DEFAULT 0, passA INTEGER DEFAULT 0, positionA INTEGER DEFAULT 0, physiqueA INTEGER DEFAULT 0,
  resultB TEXT,
  moneyB INTEGER DEFAULT 0, potentialB INTEGER DEFAULT 0, shootB INTEGER DEFAULT 0, defenseB INTEGER DEFAULT 0, speedB INTEGER DEFAULT 0, strengthB INTEGER DEFAULT 0, dribbleB INTEGER DEFAULT 0, passB INTEGER DEFAULT 0, positionB INTEGER DEFAULT 0, physiqueB INTEGER DEFAULT 0,
  resultC TEXT,
  moneyC INTEGER DEFAULT 0, potentialC INTEGER DEFAULT 0, shootC INTEGER DEFAULT 0, defenseC INTEGER DEFAULT 0, speedC INTEGER DEFAULT 0, strengthC INTEGER DEFAULT 0, dribbleC INTEGER DEFAULT 0, passC INTEGER DEFAULT 0, positionC INTEGER DEFAULT 0, physiqueC INTEGER DEFAULT 0,
  resultD TEXT,
  moneyD INTEGER DEFAULT 0, potentialD INTEGER DEFAULT 0, shootD INTEGER DEFAULT 0, defenseD INTEGER DEFAULT 0, speedD INTEGER DEFAULT 0, strengthD INTEGER DEFAULT 0, dribbleD INTEGER DEFAULT 0, passD INTEGER DEFAULT 0, positionD INTEGER DEFAULT 0, physiqueD INTEGER DEFAULT 0
);
CREATE TABLE difficultyOption (
  id          INTEGER PRIMARY KEY,
  tag         TEXT,               -- potential | money | fan | injury (one group each in ChooseDifficultyActivity)
  name        TEXT,
  description TEXT,
  point       INTEGER DEFAULT 0,  -- difficulty value
  potential   INTEGER DEFAULT 0,  -- added to potential
  injury      INTEGER DEFAULT 1,  -- injury multiplier
  fan         REAL DEFAULT 1.0,   -- fan tolerance multiplier
  money       INTEGER DEFAULT 0,  -- starting money bonus
  isSelected  INTEGER DEFAULT 0   -- one per tag
);
CREATE TABLE transfer (           -- offers, filled at runtime
  id INTEGER PRIMARY KEY,         -- MAX(id)+1
  player_id INTEGER, original_club_id INTEGER, original_club TEXT, offer_club_id INTEGER, offer_club TEXT,
  price INTEGER, patient INTEGER DEFAULT 100, submit_offer INTEGER DEFAULT 0,
  offer_type INTEGER DEFAULT 0,   -- read by DBHelper and app code
  offerType INTEGER,              -- written by app.match.view.SubmitOfferClubItem
  negotiateStatus INTEGER DEFAULT 0, result INTEGER DEFAULT 0, contract_id INTEGER,
  eagerRate REAL, fitScore REAL, priceMultiplier REAL, salaryMultiplier REAL, loanWeekSalaryShareRatio INTEGER
);
CREATE TABLE transferContract (   -- filled at runtime
  id INTEGER PRIMARY KEY,         -- MAX(id)+1
  player_id INTEGER, contract_year INTEGER,
  weekSalary INTEGER,             -- loadTransferContract / app code
  week_salary INTEGER,            -- loadSingleTransferContract / Assist.TransferAssist
  contractLength INTEGER, startWeek INTEGER, endWeek INTEGER,
  surveyMinSalary INTEGER DEFAULT 0, surveyMaxSalary INTEGER DEFAULT 0,
  surveyMinContractLength INTEGER DEFAULT 0, surveyMaxContractLength INTEGER DEFAULT 0,
  totalValueLimit INTEGER DEFAULT 0
);

-- ---------------------------------------------------------------- seed
-- event: attribute deltas are points (Event adds them x100); relation deltas, here and in media_event, use the stored
-- x100 scale (100 = one point). childhoodEvent: attribute deltas use the stored x100 scale.
INSERT INTO event (id, weight, odds, oneoff, title, optionA, optionB, optionC, optionD,
  resultA, happinessA, staminaA, resultB, happinessB, moneyB, resultC, staminaC, attackC, resultD) VALUES
 ('201',3,100,0,'队友约你周末去聚会。','一起去放松','在家休息','去加练','/',
  '你和队友们玩得很开心。',3,-5,'你安静地度过了周末。',1,0,'加练让你的射门更稳定。',-10,1,'/');
INSERT INTO event (id, weight, odds, oneoff, title, optionA, optionB, optionC, optionD,
  resultA, moneyA, happinessA, resultB, fanB, happinessB, resultC, resultD) VALUES
 ('202',2,100,0,'一家社区学校邀请你去做活动。','收下出场费','免费参加','/','/',
  '你拿到了一笔出场费。',500,1,'孩子们很喜欢你，球迷也为你点赞。',300,2,'/','/');
INSERT INTO event (id, weight, odds, oneoff, title, optionA, optionB, optionC, optionD,
  resultA, healthA, staminaA, resultB, healthB, resultC, resultD) VALUES
 ('203',2,100,0,'训练后你感到腿有点酸。','做理疗','不管它','/','/',
  '理疗后你恢复得很好。',2,10,'酸痛持续了几天。',-2,'/','/');
-- '204' has odds 60: a failed roll reads the results of row '204F'.
INSERT INTO event (id, weight, odds, oneoff, title, optionA, optionB, optionC, optionD,
  resultA, speedA, coachA, resultB, mateB, resultC, resultD) VALUES
 ('204',1,60,0,'教练给你安排了一套新的冲刺训练。','全力完成','和队友一起练','/','/',
  '你的速度明显提升，教练很满意。',1,200,'你和队友配合更默契了。',200,'/','/'),
 ('204F',1,100,0,'教练给你安排了一套新的冲刺训练。','全力完成','和队友一起练','/','/',
  '训练太累，没有看到效果。',0,-100,'大家都练得很累，收效一般。',0,'/','/');

INSERT INTO media_event (id, title, optionA, optionB, optionC, optionD,
  resultA, happinessA, fanA, mediaA, resultB, managerB, mediaB, resultC, fanC, mediaC, resultD) VALUES
 (1,'记者：加盟新球队后有什么目标？','帮助球队赢得冠军','先争取首发位置','努力适应新环境','/',
  '球迷对你的雄心很期待。',1,300,100,'主教练欣赏你的踏实。',200,100,'媒体觉得你很谦虚。',100,100,'/'),
 (2,'记者：你和主教练的沟通顺利吗？','非常顺利','还需要磨合','不方便回答','/',
  '主教练对你的回答很满意。',1,0,100,'媒体开始猜测你们的关系。',0,-100,'记者对你的回避不太满意。',0,-200,'/'),
 (3,'记者：最近状态火热，有什么秘诀？','感谢队友的帮助','坚持加练','运气好而已','/',
  '队友们很高兴听到你的感谢。',2,100,100,'教练表扬了你的勤奋。',100,100,'球迷觉得你太低调。',100,0,'/'),
 (4,'记者：最近状态低迷，你怎么看？','我会努力调整','外界压力太大','不想谈这个','/',
  '球迷愿意给你时间。',0,200,100,'媒体对你的说法不以为然。',0,-100,'记者写了一篇批评你的文章。',-100,-200,'/');
-- Options B and C of media events use their own columns too:
UPDATE media_event SET mateA = 200 WHERE id = 3;
UPDATE media_event SET coachB = 100 WHERE id = 2;

-- Childhood: '1' is fixed and one-off; 101..103 are open to everyone and repeatable (a draw always exists);
-- 104..106 need a story type, 107 a defender line. Ids are 3 characters so the code's id-minus-last-character
-- bookkeeping never names another event.
INSERT INTO childhoodEvent (id, weight, odds, oneoff, precondition_place, precondition_position, title, optionA, optionB, optionC, optionD,
  resultA, potentialA, dribbleA, positionA, resultB, potentialB, passA, passB, positionB, resultC, potentialC, defenseC, positionC, resultD, positionD) VALUES
 ('1',1,100,1,0,0,'你第一次接触足球是在哪里？','街头巷尾','学校球队','青训营','/',
  '你在街头练就了灵活的脚下技术。',2,200,9,'你在校队学会了团队配合。',2,0,200,6,'你在青训营接受了系统训练。',3,200,2,'/',6);
INSERT INTO childhoodEvent (id, weight, odds, oneoff, precondition_place, precondition_position, title, optionA, optionB, optionC, optionD,
  resultA, shootA, positionA, resultB, speedB, positionB, resultC, strengthC, positionC, resultD, positionD) VALUES
 ('101',3,100,0,0,0,'放学后你通常做什么？','射门练习','绕桩跑','去健身房','/',
  '你的射门越来越准。',100,11,'你跑得越来越快。',100,7,'你的身体越来越强壮。',100,2,'/',6),
 ('102',3,100,0,0,0,'周末有一场社区比赛。','踢前锋','踢中场','踢后卫','/',
  '你在前场很活跃。',100,11,'你在中场组织进攻。',0,6,'你在后场稳如磐石。',0,2,'/',6),
 ('103',2,100,0,0,0,'你在电视上看了一场精彩的比赛。','模仿前锋的动作','研究中场的跑位','学习门将的扑救','/',
  '你学会了一个新的射门动作。',100,11,'你对比赛的理解更深了。',0,6,'你对门将位置产生了兴趣。',0,0,'/',6);
UPDATE childhoodEvent SET passB = 100, defenseC = 100 WHERE id = '102';
UPDATE childhoodEvent SET passB = 100, potentialC = 1 WHERE id = '103';
INSERT INTO childhoodEvent (id, weight, odds, oneoff, precondition_place, precondition_position, title, optionA, optionB, optionC, optionD,
  resultA, dribbleA, moneyA, positionA, resultB, potentialB, positionB, resultC, positionC, resultD, positionD) VALUES
 ('104',2,100,1,1,0,'街头球赛有人下注赢钱。','上场赢钱','只看不赌','/','/',
  '你赢了一点零花钱，球技也更野了。',100,50,9,'你学会了抵抗诱惑。',1,6,'/',6,'/',6),
 ('105',2,100,1,2,0,'学校要组队参加区里的联赛。','报名参加','专心学习','/','/',
  '你帮助校队拿到了名次。',100,0,6,'你的文化课成绩很好。',1,6,'/',6,'/',6),
 ('106',2,100,1,3,0,'青训营教练给你加练。','接受加练','按计划训练','/','/',
  '加练让你的技术更扎实。',100,0,6,'你保持了稳定的成长。',1,6,'/',6,'/',6),
 ('107',2,100,0,0,31,'防守训练中教练让你盯人。','贴身紧逼','保持站位','/','/',
  '你的抢断越来越果断。',0,0,2,'你的位置感更好了。',1,2,'/',2,'/',2);
UPDATE childhoodEvent SET defenseA = 100 WHERE id = '107';
UPDATE childhoodEvent SET physiqueA = 1 WHERE id IN ('101','106');
UPDATE childhoodEvent SET strengthC = 100, physiqueC = 1 WHERE id = '101';

INSERT INTO difficultyOption (id, tag, name, description, point, potential, injury, fan, money, isSelected) VALUES
 (1,'potential','普通','潜力不变',0,0,1,1.0,0,1),
 (2,'potential','天赋异禀','潜力+5',-5,5,1,1.0,0,0),
 (3,'potential','大器晚成','潜力-5',5,-5,1,1.0,0,0),
 (4,'money','普通','没有额外资金',0,0,1,1.0,0,1),
 (5,'money','家境殷实','初始资金+5000',-3,0,1,1.0,5000,0),
 (6,'fan','普通','球迷正常反应',0,0,1,1.0,0,1),
 (7,'fan','宽容','球迷对失利更宽容',-3,0,1,0.5,0,0),
 (8,'fan','苛刻','球迷对失利更苛刻',3,0,1,1.5,0,0),
 (9,'injury','普通','正常伤病概率',0,0,1,1.0,0,1),
 (10,'injury','易伤','伤病概率加倍',5,0,2,1.0,0,0);

COMMIT;
