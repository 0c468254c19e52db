-- Source of src/main/assets/assets.db (regions and departments, read by RegionRepository).
-- Build: rm -f src/main/assets/assets.db && sqlite3 src/main/assets/assets.db < src/main/assets-src/assets.sql
PRAGMA user_version = 1;
CREATE TABLE province_cities_areas (id INTEGER PRIMARY KEY, name TEXT NOT NULL, parent_id INTEGER NOT NULL);
CREATE INDEX idx_area_parent ON province_cities_areas (parent_id);
INSERT INTO province_cities_areas (id, name, parent_id) VALUES
 (110000, '北京市', 0), (110100, '北京市', 110000),
 (110101, '东城区', 110100), (110102, '西城区', 110100), (110105, '朝阳区', 110100), (110108, '海淀区', 110100),
 (310000, '上海市', 0), (310100, '上海市', 310000),
 (310101, '黄浦区', 310100), (310104, '徐汇区', 310100), (310115, '浦东新区', 310100),
 (330000, '浙江省', 0), (330100, '杭州市', 330000), (330200, '宁波市', 330000),
 (330102, '上城区', 330100), (330106, '西湖区', 330100), (330203, '海曙区', 330200), (330212, '鄞州区', 330200),
 (440000, '广东省', 0), (440100, '广州市', 440000), (440300, '深圳市', 440000),
 (440104, '越秀区', 440100), (440105, '海珠区', 440100), (440106, '天河区', 440100),
 (440304, '福田区', 440300), (440305, '南山区', 440300);
CREATE TABLE laboratory (id INTEGER PRIMARY KEY, name TEXT NOT NULL, parent_id INTEGER NOT NULL, code TEXT NOT NULL, state INTEGER NOT NULL DEFAULT 1);
INSERT INTO laboratory (id, name, parent_id, code, state) VALUES
 (1, '内科', 0, '01', 1), (2, '外科', 0, '02', 1), (3, '妇产科', 0, '03', 1), (4, '儿科', 0, '04', 1), (5, '五官科', 0, '05', 1), (6, '皮肤科', 0, '06', 1),
 (101, '心血管内科', 1, '0101', 1), (102, '呼吸内科', 1, '0102', 1), (103, '消化内科', 1, '0103', 1), (104, '神经内科', 1, '0104', 1),
 (201, '普通外科', 2, '0201', 1), (202, '骨科', 2, '0202', 1), (203, '泌尿外科', 2, '0203', 1),
 (301, '妇科', 3, '0301', 1), (302, '产科', 3, '0302', 1),
 (401, '小儿内科', 4, '0401', 1),
 (501, '眼科', 5, '0501', 1), (502, '耳鼻喉科', 5, '0502', 1), (503, '口腔科', 5, '0503', 1),
 (601, '皮肤科', 6, '0601', 1);
