-- Test data: two companies, a three-level department tree in company 1, user 1 with two departments.
DELETE FROM nmp_manager.org_brand_attribute WHERE id BETWEEN 1 AND 3;
DELETE FROM nmp_manager.org_user WHERE id = 1;
DELETE FROM nmp_manager.org_user_dept WHERE id BETWEEN 1 AND 2;
DELETE FROM nmp_manager.org_dept WHERE id BETWEEN 1 AND 8;
DELETE FROM nmp_manager.org_dept_type WHERE id BETWEEN 1 AND 3;
DELETE FROM nmp_manager.org_user_role WHERE id = 1;
DELETE FROM nmp_manager.org_role_menu WHERE id = 1;
DELETE FROM nmp_manager.org_menu WHERE id = 1;

INSERT INTO nmp_manager.org_brand_attribute (id, name, type, deleted) VALUES
(1, 'color', 'A', 0), (2, 'size', 'A', 0), (3, 'old', 'B', 1);

INSERT INTO nmp_manager.org_dept_type (id, dept_type, type_name, level, show_info) VALUES
(1, 'group', 'Group', 1, 1), (2, 'region', 'Region', 2, 1), (3, 'store', 'Store', 3, 0);

INSERT INTO nmp_manager.org_dept (id, pid, name, org_company_id, dept_type_id, status, deleted) VALUES
(1, 0, 'HQ', 1, 1, 1, 0),
(2, 1, 'North', 1, 2, 1, 0),
(3, 1, 'South', 1, 2, 1, 0),
(4, 2, 'North store 1', 1, 3, 1, 0),
(5, 2, 'North store 2', 1, 3, 0, 0),
(6, 3, 'South store 1', 1, 3, 1, 0),
(7, 3, 'South store 2', 1, 3, 1, 1),
(8, 0, 'HQ 2', 2, 1, 1, 0);

INSERT INTO nmp_manager.org_user (id) VALUES (1);
INSERT INTO nmp_manager.org_user_dept (id, user_id, dept_id, is_current) VALUES (1, 1, 2, 1), (2, 1, 4, 0);
INSERT INTO nmp_manager.org_user_role (id, user_id, role_id, org_dept_id) VALUES (1, 1, 1, 4);
INSERT INTO nmp_manager.org_role_menu (id, role_id, menu_id) VALUES (1, 1, 1);
INSERT INTO nmp_manager.org_menu (id, value) VALUES (1, 'dept:view');
