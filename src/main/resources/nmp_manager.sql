-- Schema of nmp_manager: the tables and columns that the mappers read. Safe to load twice.
CREATE DATABASE IF NOT EXISTS nmp_manager;
USE nmp_manager;

CREATE TABLE IF NOT EXISTS org_brand_attribute (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    name VARCHAR(64),
    type VARCHAR(32),
    deleted TINYINT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS org_user (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    deleted TINYINT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS org_user_dept (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    user_id BIGINT NOT NULL,
    dept_id BIGINT NOT NULL,
    is_current TINYINT NOT NULL DEFAULT 0,
    deleted TINYINT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS org_dept (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    pid BIGINT NOT NULL DEFAULT 0,
    name VARCHAR(64),
    store_code VARCHAR(32),
    address VARCHAR(255),
    province_id BIGINT,
    city_id BIGINT,
    area_id BIGINT,
    remark VARCHAR(255),
    org_company_id BIGINT NOT NULL,
    dept_type_id BIGINT NOT NULL,
    level INT,
    status TINYINT NOT NULL DEFAULT 1,
    deleted TINYINT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS org_dept_type (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    dept_type VARCHAR(32),
    type_name VARCHAR(64),
    level INT NOT NULL,
    show_info TINYINT NOT NULL DEFAULT 0,
    deleted TINYINT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS org_user_role (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    user_id BIGINT NOT NULL,
    role_id BIGINT NOT NULL,
    org_dept_id BIGINT,
    deleted TINYINT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS org_role_menu (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    role_id BIGINT NOT NULL,
    menu_id BIGINT NOT NULL,
    deleted TINYINT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS org_menu (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    value VARCHAR(128),
    deleted TINYINT NOT NULL DEFAULT 0
);
