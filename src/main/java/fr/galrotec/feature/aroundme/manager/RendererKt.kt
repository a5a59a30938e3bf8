package fr.galrotec.feature.aroundme.manager
